/*
 * Request body identifying a shipment by tracking number, business and carrier.
 */
package com.seldaro.core.feature.shipping.carrier.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields default to empty strings when constructed or decoded without them.
 */
@Serializable
public data class RetrieveTrackingRequest(
    @SerialName("trackingNumber")
    val trackingNumber: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("carrier")
    val carrier: String = "",
)
