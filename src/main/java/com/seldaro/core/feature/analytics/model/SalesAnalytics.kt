/*
 * Holds one business's aggregated sales figures for a single reporting period as a
 * kotlinx-serializable value, pairing headline totals with hourly, daily, weekly, payment-method,
 * channel, discount and refund breakdowns, and encoding every monetary field through
 * MoneySerializer.
 */
package com.seldaro.core.feature.analytics.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that omits a field still succeeds: money totals
 * become Money.ZERO, counts become 0, breakdown lists become empty, discountImpact becomes an
 * empty DiscountImpact and period becomes "THIS_MONTH".
 */
@Serializable
data class SalesAnalytics(
    val businessId: String = "",
    val period: String = "THIS_MONTH",

    @Serializable(with = MoneySerializer::class) val totalGrossSales: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val totalNetSales: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val totalRefunds: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val totalDiscounts: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val totalTaxCollected: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val totalShippingRevenue: Money = Money.ZERO,
    val totalOrders: Int = 0,
    val totalUnitsSold: Int = 0,
    @Serializable(with = MoneySerializer::class) val avgOrderValue: Money = Money.ZERO,

    val hourlyBreakdown: List<HourlySales> = emptyList(),
    val dailyBreakdown: List<TrendPoint> = emptyList(),
    val weeklyBreakdown: List<WeeklySales> = emptyList(),
    val paymentMethodBreakdown: List<PaymentMethodSales> = emptyList(),
    val discountImpact: DiscountImpact = DiscountImpact(),
    val salesByChannel: List<ChannelSales> = emptyList(),
    val refundBreakdown: List<RefundSummary> = emptyList(),
    val generatedAt: String = "",
)
