/*
 * Holds the order, business, store, items, address, assignee and notes for a new fulfillment,
 * serialized with kotlinx.serialization.
 */
package com.seldaro.core.feature.fulfillment.network

import com.seldaro.core.feature.fulfillment.model.FulfillmentItem
import kotlinx.serialization.Serializable

/**
 * Every property defaults to empty, so decoding tolerates absent fields; by default Json encoding
 * omits fields still at those defaults.
 */
@Serializable
data class CreateFulfillmentRequest(
    val orderId: String = "",
    val businessId: String = "",
    val storeId: String = "",
    val items: List<FulfillmentItem> = emptyList(),
    val shippingAddress: String = "",
    val assignedTo: String = "",
    val notes: String = "",
)
