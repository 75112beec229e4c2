package com.seldaro.core.feature.money

/**
 * One entry in a Money formatting golden fixture.
 */
data class MoneyGoldenCase(
    val minorUnits: Long,
    val currencyCode: String,
    val grouping: MoneyGrouping,
    val expectedNumeric: String,
    val why: String,
)
