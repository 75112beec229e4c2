/*
 * Carries the fields sent to create a warehouse stock record, serialized by kotlinx.serialization
 * under JSON keys that match the property names.
 */
package com.seldaro.core.feature.inventory.warehouseStock.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so the class can be built with no arguments, and decoding fills
 * any missing key with an empty string or zero.
 */
@Serializable
data class CreateWarehouseStockRequest(
    @SerialName("warehouseId")
    val warehouseId: String = "",
    @SerialName("productId")
    val productId: String = "",
    @SerialName("inventoryId")
    val inventoryId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("quantity")
    val quantity: Long = 0,
    @SerialName("reservedQty")
    val reservedQty: Long = 0,
    @SerialName("minStockLevel")
    val minStockLevel: Long = 0,
    @SerialName("maxStockLevel")
    val maxStockLevel: Long = 0,
    @SerialName("notes")
    val notes: String = ""
)
