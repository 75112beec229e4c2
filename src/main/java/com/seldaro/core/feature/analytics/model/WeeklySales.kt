/*
 * Serializable per-week sales record; every field has a default, which is used when its key is
 * missing.
 */
package com.seldaro.core.feature.analytics.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Revenue is encoded and decoded through MoneySerializer.
 */
@Serializable
data class WeeklySales(
    val week: String = "",
    val startDate: String = "",
    val endDate: String = "",
    @Serializable(with = MoneySerializer::class)
    val revenue: Money = Money.ZERO,
    val orderCount: Int = 0,
    val growthPercent: Double = 0.0
)
