/*
 * Holds discount-code usage totals as a serializable record. Money fields go through
 * MoneySerializer, and every field has a default, so missing keys still decode.
 */
package com.seldaro.core.feature.analytics.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Values are stored as given, with no check that the counts or amounts agree with each other.
 */
@Serializable
public data class DiscountUsage(
    @SerialName("code") val code: String = "",
    @SerialName("timesUsed") val timesUsed: Int = 0,
    @Serializable(with = MoneySerializer::class) @SerialName("totalDiscountAmount") val totalDiscountAmount: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) @SerialName("totalOrderRevenue") val totalOrderRevenue: Money = Money.ZERO,
)
