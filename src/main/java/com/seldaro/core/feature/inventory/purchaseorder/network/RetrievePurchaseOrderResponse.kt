/*
 * Reply to a retrieval, carrying status and message text and the returned purchase orders as a
 * list.
 */
package com.seldaro.core.feature.inventory.purchaseorder.network

import com.seldaro.core.feature.inventory.purchaseorder.model.PurchaseOrder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing payload key decodes as an empty list.
 */
@Serializable
data class RetrievePurchaseOrderResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: List<PurchaseOrder> = emptyList(),
)
