/*
 * Carries a purchase-order item id and the quantity received as JSON, and a value left out
 * defaults to an empty id or zero.
 */
package com.seldaro.core.feature.inventory.purchaseorder.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReceiveItemRequest(
    @SerialName("purchaseOrderItemId")
    val purchaseOrderItemId: String = "",
    @SerialName("quantityReceived")
    val quantityReceived: Int = 0
)
