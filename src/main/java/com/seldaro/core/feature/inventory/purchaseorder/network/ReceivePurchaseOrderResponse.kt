/*
 * Serializable reply holding a status string, a message and an optional purchase order payload.
 */
package com.seldaro.core.feature.inventory.purchaseorder.network

import com.seldaro.core.feature.inventory.purchaseorder.model.PurchaseOrder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If a key is missing from the JSON, payload decodes as null and status and message decode as
 * empty strings.
 */
@Serializable
data class ReceivePurchaseOrderResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: PurchaseOrder? = null
)
