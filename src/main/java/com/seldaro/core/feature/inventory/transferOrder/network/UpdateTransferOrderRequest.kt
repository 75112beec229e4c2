/*
 * Kotlinx-serializable payload carrying a transfer order id and its notes, which are written to
 * JSON under the SerialName keys.
 */
package com.seldaro.core.feature.inventory.transferOrder.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateTransferOrderRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("notes")
    val notes: String = ""
)
