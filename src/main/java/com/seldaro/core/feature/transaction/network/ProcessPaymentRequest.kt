/*
 * Describes the body of a payment-processing request, with kotlinx.serialization mapping each
 * property to a field of the same name.
 */
package com.seldaro.core.feature.transaction.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wallet, order, amount and payment method must be supplied, while description and the three ids
 * default to empty strings so callers can leave them out.
 */
@Serializable
data class ProcessPaymentRequest(
    @SerialName("walletId")
    val walletId: String,
    @SerialName("orderId")
    val orderId: String,
    @SerialName("amount")
    val amount: Long,
    @SerialName("paymentMethod")
    val paymentMethod: String,
    @SerialName("description")
    val description: String = "",
    @SerialName("userId")
    val userId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("customerId")
    val customerId: String = ""
)
