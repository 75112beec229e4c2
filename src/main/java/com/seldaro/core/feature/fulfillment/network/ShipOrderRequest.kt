/*
 * Carries an order's shipment details as a kotlinx-serializable request body whose JSON keys match
 * the declared property names.
 */
package com.seldaro.core.feature.fulfillment.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so decoding succeeds when keys are absent.
 */
@Serializable
data class ShipOrderRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("carrier")
    val carrier: String = "",
    @SerialName("trackingNumber")
    val trackingNumber: String = "",
    @SerialName("shippingLabelUrl")
    val shippingLabelUrl: String = "",
    @SerialName("estimatedDelivery")
    val estimatedDelivery: String = ""
)
