package com.seldaro.core.feature.shipping.carrier.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One scan on a shipment's tracking history; status takes the ShipmentTracking STATUS_* values.
 * Missing keys decode to empty strings.
 */
@Serializable
data class ShipmentTrackingEvent(
    @SerialName("status")
    val status: String = "",
    @SerialName("description")
    val description: String = "",
    @SerialName("location")
    val location: String = "",
    @SerialName("timestamp")
    val timestamp: String = ""
)
