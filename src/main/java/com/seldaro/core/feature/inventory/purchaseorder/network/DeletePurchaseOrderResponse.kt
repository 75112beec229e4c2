/*
 * Decodes a deletion reply's status and message, and a field missing from the JSON becomes an
 * empty string.
 */
package com.seldaro.core.feature.inventory.purchaseorder.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeletePurchaseOrderResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = ""
)
