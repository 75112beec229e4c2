/*
 * Holds one serializable refund summary row, with its amount encoded through MoneySerializer.
 */
package com.seldaro.core.feature.analytics.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so input missing any key still decodes, to an empty reason, zero
 * count, Money.ZERO or 0.0.
 */
@Serializable
data class RefundSummary(
    @SerialName("reason") val reason: String = "",
    @SerialName("count") val count: Int = 0,
    @Serializable(with = MoneySerializer::class)
    @SerialName("amount") val amount: Money = Money.ZERO,
    @SerialName("percentage") val percentage: Double = 0.0,
)
