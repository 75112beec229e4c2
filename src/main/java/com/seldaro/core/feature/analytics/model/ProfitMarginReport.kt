/*
 * Holds a business and store's profit-margin summary over a date range, with per-product entries,
 * routing its three Money totals through MoneySerializer.
 */
package com.seldaro.core.feature.analytics.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates absent keys; nothing here checks that
 * totalProfit equals totalRevenue minus totalCost.
 */
@Serializable
data class ProfitMarginReport(
    val businessId: String = "",
    val storeId: String = "",
    val startDate: String = "",
    val endDate: String = "",
    val overallMarginPercent: Double = 0.0,
    @Serializable(with = MoneySerializer::class) val totalRevenue: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val totalCost: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val totalProfit: Money = Money.ZERO,
    val products: List<ProductMargin> = emptyList(),
    val generatedAt: String = "",
)
