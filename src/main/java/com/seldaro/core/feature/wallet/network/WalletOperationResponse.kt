/*
 * Holds a decoded wallet operation result: a success flag, a message and the affected wallet, if
 * any.
 */
package com.seldaro.core.feature.wallet.network

import com.seldaro.core.feature.wallet.model.Wallet
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a body missing any of these keys still decodes as a failure with
 * no wallet.
 */
@Serializable
data class WalletOperationResponse(
    @SerialName("success")
    val success: Boolean = false,
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: Wallet? = null
)
