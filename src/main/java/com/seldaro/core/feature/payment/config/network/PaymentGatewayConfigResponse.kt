/*
 * Models the serialized reply that carries a payment gateway configuration, alongside a status and
 * a message.
 */
package com.seldaro.core.feature.payment.config.network

import com.seldaro.core.feature.payment.config.model.PaymentGatewayConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a reply missing any key still decodes, and payload stays null when
 * absent.
 */
@Serializable
data class PaymentGatewayConfigResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: PaymentGatewayConfig? = null
)
