/*
 * Holds one shipment's tracking record as a serializable value whose fields default to empty
 * strings or zero, with a status stored as a plain string drawn from the companion's constants and
 * a factory that sets only the identifying and carrier fields.
 */
package com.seldaro.core.feature.fulfillment.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * Shipment — shipment tracking.
 */
@Serializable
data class Shipment(
    val fulfillmentId: String = "",
    val orderId: String = "",
    val businessId: String = "",
    val carrier: String = "",
    val trackingNumber: String = "",
    val trackingUrl: String = "",
    val status: String = STATUS_CREATED,
    val statusCount: Int = 0,
    val shippedAt: String = "",
    val estimatedDelivery: String = "",
    val actualDelivery: String = "",
    val weightKg: Double = 0.0,
    val packageCount: Int = 1,
    val shippingLabelUrl: String = "",
    val notes: String = "",
) : BaseDataClass() {

    /**
     * Status is a free String, so these constants are just named values; nothing in this class
     * rejects other strings or orders the transitions.
     */
    companion object {
        const val STATUS_CREATED = "CREATED"
        const val STATUS_LABEL_PRINTED = "LABEL_PRINTED"
        const val STATUS_PICKED_UP = "PICKED_UP"
        const val STATUS_IN_TRANSIT = "IN_TRANSIT"
        const val STATUS_OUT_FOR_DELIVERY = "OUT_FOR_DELIVERY"
        const val STATUS_DELIVERED = "DELIVERED"
        const val STATUS_FAILED = "FAILED"
        const val STATUS_RETURNED = "RETURNED"

        /**
         * Factory for creating a new Shipment.
         */
        fun create(
            fulfillmentId: String,
            orderId: String,
            businessId: String,
            carrier: String,
            trackingNumber: String,
        ): Shipment {
            // Every other field keeps its default, so a new shipment starts at CREATED with
            // statusCount 0, packageCount 1, weightKg 0.0 and empty dates and URLs.
            return Shipment(
                fulfillmentId = fulfillmentId,
                orderId = orderId,
                businessId = businessId,
                carrier = carrier,
                trackingNumber = trackingNumber,
            )
        }
    }
}
