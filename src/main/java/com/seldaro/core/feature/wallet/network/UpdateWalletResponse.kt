/*
 * Carries a wallet update reply: status text, message, and the wallet when one is returned.
 */
package com.seldaro.core.feature.wallet.network

import com.seldaro.core.feature.wallet.model.Wallet
import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when fields are missing; an absent wallet leaves payload null.
 */
@Serializable
data class UpdateWalletResponse(
    val status: String = "",
    val message: String = "",
    val payload: Wallet? = null
)
