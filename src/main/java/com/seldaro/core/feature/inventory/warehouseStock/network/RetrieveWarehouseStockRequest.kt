/*
 * Serializes the single id used to request warehouse stock, under the key "id".
 */
package com.seldaro.core.feature.inventory.warehouseStock.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveWarehouseStockRequest(
    @SerialName("id")
    val id: String = ""
)
