/*
 * Serializable payload carrying a purchase order id, a business id and the list of items to
 * receive.
 */
package com.seldaro.core.feature.inventory.purchaseorder.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding succeeds when a key is absent.
 */
@Serializable
data class ReceivePurchaseOrderRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("items")
    val items: List<ReceiveItemRequest> = emptyList()
)
