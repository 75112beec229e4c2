/*
 * Serializable response whose status and message default to empty strings and whose wallet list
 * stays null when absent.
 */
package com.seldaro.core.feature.wallet.network

import com.seldaro.core.feature.wallet.model.Wallet
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveWalletResponse(
    val status: String = "",
    val message: String = "",
    val payload: List<Wallet>? = null
)
