/*
 * Holds one serializable fulfillment record for an order, keyed by order, business and store ids,
 * with shipping details and one timestamp string per stage. The companion supplies the status
 * strings and a create factory that fills only the identifying and item fields.
 */
package com.seldaro.core.feature.fulfillment.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * Global Fulfillment Data Class
 *
 * Tracks the status of an order's physical journey from picking to delivery.
 */
@Serializable
data class Fulfillment(
    val orderId:          String  = "",
    val businessId:       String  = "",
    val storeId:          String  = "",
    val status:           String  = STATUS_PENDING,
    val assignedTo:       String  = "",
    val itemCount:        Int     = 0,
    val items:            List<FulfillmentItem> = emptyList(),
    val trackingNumber:   String  = "",
    val carrier:          String  = "",
    val shippingLabelUrl: String  = "",
    val estimatedDelivery:String  = "",
    val actualDelivery:   String  = "",
    val shippingAddress:  String  = "",
    val weightKg:         Double  = 0.0,
    val packageCount:     Int     = 1,
    val notes:            String  = "",

    // Timeline timestamps
    val pickedAt:         String  = "",
    val packedAt:         String  = "",
    val shippedAt:        String  = "",
    val deliveredAt:      String  = ""
) : BaseDataClass() {
    /**
     * Status values are plain strings, so the status field accepts any text; these constants name
     * the stages, and new records start at STATUS_PENDING.
     */
    companion object {
        const val STATUS_PENDING       = "PENDING"
        const val STATUS_PICKING       = "PICKING"
        const val STATUS_PICKED        = "PICKED"
        const val STATUS_PACKING       = "PACKING"
        const val STATUS_PACKED        = "PACKED"
        const val STATUS_READY_TO_SHIP = "READY_TO_SHIP"
        const val STATUS_SHIPPED       = "SHIPPED"
        const val STATUS_DELIVERED     = "DELIVERED"
        const val STATUS_FAILED        = "FAILED"

        /**
         * Status, packageCount 1 and the tracking and timeline fields keep their defaults.
         * itemCount is taken as given, not counted from items, so create("o1", "b1", "s1", items =
         * listOf(a, b)) yields itemCount 0.
         */
        fun create(
            orderId:         String,
            businessId:      String,
            storeId:         String,
            itemCount:       Int     = 0,
            items:           List<FulfillmentItem> = emptyList(),
            shippingAddress: String  = ""
        ) = Fulfillment(
            orderId = orderId, businessId = businessId, storeId = storeId,
            itemCount = itemCount, items = items, shippingAddress = shippingAddress
        )
    }
}
