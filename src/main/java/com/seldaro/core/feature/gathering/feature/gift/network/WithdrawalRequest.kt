/*
 * Serializable withdrawal request naming a gathering, payout account and amount; omitted fields
 * default to empty, zero or false.
 */
package com.seldaro.core.feature.gathering.feature.gift.network

import kotlinx.serialization.Serializable

@Serializable
public data class WithdrawalRequest(
    val gatheringId: String = "",
    val payoutAccountId: String = "",
    val amount: Long = 0L,
    val withdrawAll: Boolean = false,
)
