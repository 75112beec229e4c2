/*
 * Holds a decoded wallet-balance reply: a status, a message and an optional wallet payload.
 */
package com.seldaro.core.feature.wallet.network

import com.seldaro.core.feature.wallet.model.Wallet
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON lacking a field still decodes, with payload left null.
 */
@Serializable
data class WalletBalanceResponse(
    val status: String = "",
    val message: String = "",
    val payload: Wallet? = null
)
