/*
 * Request body pairing a transfer order id with its received items; both default to empty, so
 * input missing either field still decodes.
 */
package com.seldaro.core.feature.inventory.transferOrder.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReceiveTransferOrderRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("items")
    val items: List<ReceiveTransferItemRequest> = emptyList()
)
