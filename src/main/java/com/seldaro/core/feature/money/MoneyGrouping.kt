/*
 * Names the digit-grouping styles a MoneyGoldenCase may expect, including EITHER.
 */
package com.seldaro.core.feature.money

enum class MoneyGrouping { WESTERN, INDIAN, EITHER }
