package com.seldaro.core.feature.gathering.feature.gift.network

import com.seldaro.core.feature.gathering.feature.gift.model.GiftWithdrawal
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload holds the withdrawal, null when absent. */
@Serializable
data class WithdrawalResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: GiftWithdrawal? = null,
)
