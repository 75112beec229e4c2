/*
 * Request body for cancelling a purchase order; each field defaults to an empty string, so kotlinx
 * serialization accepts input that omits any of them.
 */
package com.seldaro.core.feature.inventory.purchaseorder.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CancelPurchaseOrderRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("reason")
    val reason: String = ""
)
