/*
 * Mutable holder for a title, an integer value and a footer text.
 */
package com.seldaro.core.feature.sync

class BusinessAnalytics(var title: String="" , var value: Int =0, var footer: String = ""
    )
