package com.seldaro.core.feature.transaction.network

import com.seldaro.core.feature.transaction.model.TransactionStatus
import com.seldaro.core.feature.transaction.model.TransactionType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for recording a transaction; only the amount and type are required.
 */
@Serializable
data class CreateTransactionRequest(
    @SerialName("amount")
    val amount: Long,
    @SerialName("type")
    val type: TransactionType,
    @SerialName("status")
    val status: TransactionStatus = TransactionStatus.PENDING,
    @SerialName("walletId")
    val walletId: String = "",
    @SerialName("userId")
    val userId: String = "",
    @SerialName("customerId")
    val customerId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("orderId")
    val orderId: String = "",
    @SerialName("paymentMethod")
    val paymentMethod: String = "",
    @SerialName("description")
    val description: String = ""
)
