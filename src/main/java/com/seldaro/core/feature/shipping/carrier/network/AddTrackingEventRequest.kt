/*
 * Request body carrying one tracking event for a shipment, keyed by tracking number and business
 * id, with the shipment's current status.
 */
package com.seldaro.core.feature.shipping.carrier.network

import com.seldaro.core.feature.shipping.carrier.model.ShipmentTrackingEvent
import kotlinx.serialization.Serializable

@Serializable
data class AddTrackingEventRequest(
    val trackingNumber: String = "",
    val businessId: String = "",
    val event: ShipmentTrackingEvent = ShipmentTrackingEvent(),
    val currentStatus: String = ""
)
