/*
 * Models a server reply that lists gift withdrawals; every field has a default, so keys missing
 * from the reply decode to empty values.
 */
package com.seldaro.core.feature.gathering.feature.gift.network

import com.seldaro.core.feature.gathering.feature.gift.model.GiftWithdrawal
import kotlinx.serialization.Serializable

@Serializable
public data class WithdrawalListResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: List<GiftWithdrawal> = emptyList(),
)
