/*
 * Serializable body for moving listed items between two warehouses.
 */
package com.seldaro.core.feature.inventory.transferOrder.network

import kotlinx.serialization.Serializable

/**
 * Empty defaults let decoding accept missing keys.
 */
@Serializable
data class CreateTransferOrderRequest(
    val businessId: String = "",
    val fromWarehouseId: String = "",
    val toWarehouseId: String = "",
    val notes: String = "",
    val items: List<CreateTransferOrderItemRequest> = emptyList()
)
