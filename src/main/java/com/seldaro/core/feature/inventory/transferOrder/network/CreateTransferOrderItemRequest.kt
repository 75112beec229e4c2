/*
 * Serializable item holding an inventory id, product name and quantity, which default to empty
 * strings and zero.
 */
package com.seldaro.core.feature.inventory.transferOrder.network

import kotlinx.serialization.Serializable

@Serializable
data class CreateTransferOrderItemRequest(
    val inventoryId: String = "",
    val productName: String = "",
    val quantity: Int = 0
)
