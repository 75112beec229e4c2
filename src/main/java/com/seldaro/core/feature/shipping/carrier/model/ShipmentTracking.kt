/*
 * Serializable tracking record for one shipment, holding its carrier, expected delivery, current
 * status and a list of tracking events. Every field has a default, so missing JSON keys decode to
 * empty values or PENDING. The companion object supplies status names and a factory for a new
 * record.
 */
package com.seldaro.core.feature.shipping.carrier.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShipmentTracking(
    @SerialName("trackingNumber")
    val trackingNumber: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("carrier")
    val carrier: String = "",
    @SerialName("events")
    val events: List<ShipmentTrackingEvent> = emptyList(),
    @SerialName("estimatedDelivery")
    val estimatedDelivery: String = "",
    @SerialName("currentStatus")
    val currentStatus: String = "PENDING"
) : BaseDataClass() {

    companion object {
        /**
         * currentStatus is a plain String, so nothing limits it to these values; its default
         * equals STATUS_PENDING.
         */
        const val STATUS_PENDING = "PENDING"
        const val STATUS_PICKED_UP = "PICKED_UP"
        const val STATUS_IN_TRANSIT = "IN_TRANSIT"
        const val STATUS_OUT_FOR_DELIVERY = "OUT_FOR_DELIVERY"
        const val STATUS_DELIVERED = "DELIVERED"
        const val STATUS_FAILED = "FAILED"
        const val STATUS_RETURNED = "RETURNED"

        /**
         * Returns a record with no events and status PENDING; estimatedDelivery stays empty when
         * it is not given.
         */
        fun create(trackingNumber: String, businessId: String, carrier: String, estimatedDelivery: String = ""): ShipmentTracking {
            return ShipmentTracking(
                trackingNumber = trackingNumber,
                businessId = businessId,
                carrier = carrier,
                estimatedDelivery = estimatedDelivery
            )
        }
    }
}
