/*
 * Serializable paging parameters for retrieving one warehouse's stock entries.
 */
package com.seldaro.core.feature.inventory.warehouseStock.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field has a default, so decoding input that omits a key gives an empty id, page 0 or limit
 * 50.
 */
@Serializable
data class RetrieveWarehouseStocksByWarehouseRequest(
    @SerialName("warehouseId") val warehouseId: String = "",
    @SerialName("page") val page: Int = 0,
    @SerialName("limit") val limit: Int = 50,
)
