package com.seldaro.core.feature.gathering.feature.gift.network

import com.seldaro.core.feature.gathering.feature.gift.model.PayoutAccountView
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload lists the payout accounts, empty when absent. */
@Serializable
data class GiftPayoutAccountListResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: List<PayoutAccountView> = emptyList(),
)
