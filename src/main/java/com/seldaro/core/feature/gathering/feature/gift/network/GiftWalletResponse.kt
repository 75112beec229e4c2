package com.seldaro.core.feature.gathering.feature.gift.network

import com.seldaro.core.feature.gathering.feature.gift.model.GiftWallet
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload holds the gathering's gift wallet, null when absent. */
@Serializable
data class GiftWalletResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: GiftWallet? = null,
)
