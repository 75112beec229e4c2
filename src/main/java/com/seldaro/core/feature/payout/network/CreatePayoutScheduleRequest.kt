/*
 * Holds the fields for creating a payout schedule as a kotlinx-serializable body, with the minimum
 * amount encoded through MoneySerializer.
 */
package com.seldaro.core.feature.payout.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import com.seldaro.core.feature.payout.status.PayoutFrequency
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode as weekly, zero minimum and active.
 */
@Serializable
data class CreatePayoutScheduleRequest(
    val businessId: String = "",
    val frequency: PayoutFrequency = PayoutFrequency.WEEKLY,
    @Serializable(with = MoneySerializer::class)
    val minAmount: Money = Money.ZERO,
    val isActive: Boolean = true,
)
