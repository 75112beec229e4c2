package com.seldaro.core.feature.wallet.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Moves [amount] from [fromWalletId] to [toWalletId]; description and reference default to empty
 * strings.
 */
@Serializable
data class TransferFundsRequest(
    @SerialName("fromWalletId")
    val fromWalletId: String,
    @SerialName("toWalletId")
    val toWalletId: String,
    @SerialName("amount")
    val amount: Long,
    @SerialName("description")
    val description: String = "",
    @SerialName("reference")
    val reference: String = ""
)
