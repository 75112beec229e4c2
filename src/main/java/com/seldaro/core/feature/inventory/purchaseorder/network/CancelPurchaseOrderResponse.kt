/*
 * Response to a cancel request with status and message strings plus the purchase order. Missing
 * fields decode as empty strings or a null payload.
 */
package com.seldaro.core.feature.inventory.purchaseorder.network

import com.seldaro.core.feature.inventory.purchaseorder.model.PurchaseOrder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CancelPurchaseOrderResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: PurchaseOrder? = null
)
