/*
 * Holds the decoded reply to a warehouse stock update: status text, message text and, when sent,
 * the updated stock record.
 */
package com.seldaro.core.feature.inventory.warehouseStock.network

import com.seldaro.core.feature.inventory.warehouseStock.model.WarehouseStock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts a reply with any key missing, and a missing
 * payload stays null.
 */
@Serializable
data class UpdateWarehouseStockResponse (
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: WarehouseStock? = null,
)
