/*
 * Holds the payment list decoded from the "payload" key, which defaults to null when that key is
 * absent.
 */
package com.seldaro.core.feature.payment.network

import com.seldaro.core.feature.payment.model.Payment
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrievePaymentResponse(
    @SerialName("payload")
    val payload: List<Payment>? = null
)
