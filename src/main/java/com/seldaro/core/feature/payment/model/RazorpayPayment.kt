/*
 * Holds Razorpay payment, order and signature identifiers; each defaults to an empty string, and
 * _id is serialized as razorpayPaymentId.
 */
package com.seldaro.core.feature.payment.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RazorpayPayment(
    @SerialName("razorpayPaymentId") val _id: String = "",
    @SerialName("razorpayOrderId") val razorpayOrderId: String = "",
    @SerialName("razorpaySignature") val razorpaySignature: String = ""
)
