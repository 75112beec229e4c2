package com.seldaro.core.feature.transaction.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One money movement. The ids name what it belongs to (wallet, user, customer, business, order);
 * [amount] is a whole Long, as the payment and refund requests send it.
 */
@Serializable
data class Transaction(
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
    @SerialName("amount")
    val amount: Long = 0,
    @SerialName("type")
    val type: TransactionType = TransactionType.SALE,
    @SerialName("status")
    val status: TransactionStatus = TransactionStatus.PENDING,
    @SerialName("paymentMethod")
    val paymentMethod: String = "",
    @SerialName("description")
    val description: String = ""
) : BaseDataClass()
