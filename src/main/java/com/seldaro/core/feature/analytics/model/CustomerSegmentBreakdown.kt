/*
 * Serializable customer-segment breakdown whose avgRevenue is encoded through MoneySerializer;
 * every field has a default, with Money.ZERO for revenue, so absent keys still decode.
 */
package com.seldaro.core.feature.analytics.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

@Serializable
data class CustomerSegmentBreakdown(
    val segment: String = "",
    val count: Int = 0,
    val percentage: Double = 0.0,
    @Serializable(with = MoneySerializer::class) val avgRevenue: Money = Money.ZERO,
)
