/*
 * Serializable reply holding a status, a message and an optional warehouse stock.
 */
package com.seldaro.core.feature.inventory.warehouseStock.network

import com.seldaro.core.feature.inventory.warehouseStock.model.WarehouseStock
import kotlinx.serialization.Serializable

/**
 * Fields absent from the input decode to their defaults, so payload stays null.
 */
@Serializable
data class RetrieveWarehouseStockResponse(
    val status: String = "", val message: String = "", val payload: WarehouseStock? = null
)
