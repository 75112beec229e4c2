/*
 * Decoded reply to a wallet-creation request: a status, a message and an optional Wallet payload.
 */
package com.seldaro.core.feature.wallet.network

import com.seldaro.core.feature.wallet.model.Wallet
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode to empty strings or a null payload.
 */
@Serializable
data class CreateWalletResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: Wallet? = null
)
