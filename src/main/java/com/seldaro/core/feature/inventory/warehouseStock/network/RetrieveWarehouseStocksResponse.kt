/*
 * Models one page of warehouse stock records decoded with kotlinx.serialization, with a status, a
 * message, the page number, page size, overall total and a flag for more pages.
 */
package com.seldaro.core.feature.inventory.warehouseStock.network

import com.seldaro.core.feature.inventory.warehouseStock.model.WarehouseStock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing a key still decodes: a missing limit becomes 50,
 * and other missing fields become empty, zero or false.
 */
@Serializable
data class RetrieveWarehouseStocksResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: List<WarehouseStock> = emptyList(),
    @SerialName("page")
    val page: Int = 0,
    @SerialName("limit")
    val limit: Int = 50,
    @SerialName("total")
    val total: Long = 0,
    @SerialName("hasMore")
    val hasMore: Boolean = false
)
