/*
 * Decodes the status and message of a warehouse stock deletion reply; a field missing from the
 * input stays an empty string.
 */
package com.seldaro.core.feature.inventory.warehouseStock.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteWarehouseStockResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = ""
)
