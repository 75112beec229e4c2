/*
 * Pairs a transfer order item id with a received quantity for JSON; absent fields decode as an
 * empty id and zero.
 */
package com.seldaro.core.feature.inventory.transferOrder.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReceiveTransferItemRequest(
    @SerialName("transferOrderItemId")
    val transferOrderItemId: String = "",
    @SerialName("quantityReceived")
    val quantityReceived: Int = 0
)
