package com.seldaro.core.feature.wallet.network

import com.seldaro.core.feature.currency.model.Currency
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response from wallet-to-wallet transfer.
 */
@Serializable
data class TransferFundsResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String?,
    @SerialName("transactionId")
    val transactionId: String? = null,
    @SerialName("fromWalletId")
    val fromWalletId: String? = null,
    @SerialName("toWalletId")
    val toWalletId: String? = null,
    @SerialName("amount")
    val amount: Long? = null,
    @SerialName("fromWalletNewBalance")
    val fromWalletNewBalance: Long? = null,
    @SerialName("toWalletNewBalance")
    val toWalletNewBalance: Long? = null,
    @SerialName("currency")
    val currency: Currency? = null,
    @SerialName("reference")
    val reference: String? = null,
    @SerialName("createdAt")
    val createdAt: String? = null
)
