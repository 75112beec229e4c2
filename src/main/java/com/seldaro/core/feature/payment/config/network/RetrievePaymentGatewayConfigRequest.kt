/*
 * Models the serialized body of a request for a payment gateway configuration, keyed by business.
 */
package com.seldaro.core.feature.payment.config.network

import com.seldaro.core.feature.payment.gateways.PaymentGateway
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only businessId has to be supplied; storeId falls back to an empty string and gateway to null.
 */
@Serializable
data class RetrievePaymentGatewayConfigRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("gateway")
    val gateway: PaymentGateway? = null
)
