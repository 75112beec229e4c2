/*
 * Holds the tracking number, business, carrier and estimated delivery values, serialized by
 * kotlinx.serialization under the key names given in each SerialName.
 */
package com.seldaro.core.feature.shipping.carrier.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to an empty string, so decoding input that lacks a key yields "" instead of
 * throwing.
 */
@Serializable
internal data class CreateTrackingRequest(
    @SerialName("trackingNumber")
    val trackingNumber: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("carrier")
    val carrier: String = "",
    @SerialName("estimatedDelivery")
    val estimatedDelivery: String = ""
)
