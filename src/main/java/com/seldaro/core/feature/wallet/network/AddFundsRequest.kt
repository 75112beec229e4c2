/*
 * Serializable body for adding funds to a wallet; description and reference default to empty
 * strings when omitted.
 */
package com.seldaro.core.feature.wallet.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddFundsRequest(
    @SerialName("walletId") val walletId: String,
    @SerialName("amount") val amount: Long,
    @SerialName("description") val description: String = "",
    @SerialName("reference") val reference: String = ""
)
