package com.seldaro.core.feature.analytics.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Discount and promotion impact data.
 */
@Serializable
data class DiscountImpact(
    /** Total discount amount given */
    @Serializable(with = MoneySerializer::class)
    val totalDiscountAmount: Money = Money.ZERO,

    /** Number of orders with discount */
    val ordersWithDiscount: Int = 0,

    /** Number of orders without discount */
    val ordersWithoutDiscount: Int = 0,

    /** Average discount percentage */
    val avgDiscountPercent: Double = 0.0,

    /** AOV with discount */
    @Serializable(with = MoneySerializer::class)
    val avgOrderValueWithDiscount: Money = Money.ZERO,

    /** AOV without discount */
    @Serializable(with = MoneySerializer::class)
    val avgOrderValueWithoutDiscount: Money = Money.ZERO,

    /** Revenue impact (increase or decrease) */
    val revenueImpactPercent: Double = 0.0,

    /** Top performing discounts */
    val topDiscounts: List<DiscountUsage> = emptyList()
)
