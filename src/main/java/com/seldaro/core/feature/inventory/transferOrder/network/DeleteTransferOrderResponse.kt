/*
 * Decodes a status and message pair from JSON; both default to empty strings, so absent fields
 * still deserialize.
 */
package com.seldaro.core.feature.inventory.transferOrder.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteTransferOrderResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = ""
)
