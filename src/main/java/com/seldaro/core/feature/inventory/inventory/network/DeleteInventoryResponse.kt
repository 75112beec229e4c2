/*
 * Models the JSON reply to an inventory delete call.
 */
package com.seldaro.core.feature.inventory.inventory.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to empty strings, and the error key must be the capitalized "Error".
 */
@Serializable
data class DeleteInventoryResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("Error")
    val Error: String = "",
    @SerialName("message")
    val message: String = ""
)
