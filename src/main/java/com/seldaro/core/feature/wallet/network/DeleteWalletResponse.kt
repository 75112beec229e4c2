package com.seldaro.core.feature.wallet.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Acknowledgement of a wallet deletion; status and message default to empty strings.
 */
@Serializable
data class DeleteWalletResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = ""
)
