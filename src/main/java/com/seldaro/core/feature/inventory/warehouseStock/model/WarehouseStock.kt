package com.seldaro.core.feature.inventory.warehouseStock.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Stock of one product in one warehouse, with the fields CreateWarehouseStockRequest sends; missing
 * keys decode to empty strings or zero.
 */
@Serializable
data class WarehouseStock(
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
) : BaseDataClass()
