/*
 * Carries the body of a request to withdraw an amount from one wallet.
 */
package com.seldaro.core.feature.wallet.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers must give walletId and amount; description and reference fall back to empty strings.
 */
@Serializable
data class WithdrawFundsRequest(
    @SerialName("walletId")
    val walletId: String,
    @SerialName("amount")
    val amount: Long,
    @SerialName("description")
    val description: String = "",
    @SerialName("reference")
    val reference: String = ""
)
