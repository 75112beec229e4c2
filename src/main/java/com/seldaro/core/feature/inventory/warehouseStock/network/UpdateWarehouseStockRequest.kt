/*
 * Serializable request body that updates one warehouse stock record, picked by id; each JSON key
 * matches its property name.
 */
package com.seldaro.core.feature.inventory.warehouseStock.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields left at their default values are left out of the JSON unless the Json instance enables
 * encodeDefaults.
 */
@Serializable
data class UpdateWarehouseStockRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("quantity")
    val quantity: Long? = null,
    @SerialName("reservedQty")
    val reservedQty: Long? = null,
    @SerialName("minStockLevel")
    val minStockLevel: Long? = null,
    @SerialName("maxStockLevel")
    val maxStockLevel: Long? = null,
    @SerialName("notes")
    val notes: String = ""
)
