/*
 * Serializable payload pairing an id with a businessId, encoded under those exact key names.
 */
package com.seldaro.core.feature.payment.config.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TestPaymentGatewayRequest(
    @SerialName("id")
    val id: String,
    @SerialName("businessId")
    val businessId: String
)
