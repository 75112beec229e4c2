/*
 * Defines the serializable body for a payout schedule update, keyed by id, where frequency,
 * minimum amount and active flag are each optional and default to null.
 */
package com.seldaro.core.feature.payout.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import com.seldaro.core.feature.payout.status.PayoutFrequency
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The minimum amount is encoded through MoneySerializer.
 */
@Serializable
data class UpdatePayoutScheduleRequest(
    @SerialName("id") val id: String = "",
    @SerialName("frequency") val frequency: PayoutFrequency? = null,
    @Serializable(with = MoneySerializer::class) @SerialName("minAmount") val minAmount: Money? = null,
    @SerialName("isActive") val isActive: Boolean? = null
)
