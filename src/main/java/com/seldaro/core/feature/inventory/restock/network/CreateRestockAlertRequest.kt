/*
 * Carries the payload for creating a restock alert: product and stock figures, reorder and
 * supplier data, and business, store and user identifiers, serialized under keys that match the
 * property names.
 */
package com.seldaro.core.feature.inventory.restock.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts missing keys; with default Json settings,
 * values equal to their defaults, such as empty strings, zero counts, PENDING or MEDIUM, are
 * omitted when encoding unless encodeDefaults is enabled.
 */
@Serializable
data class CreateRestockAlertRequest(
    @SerialName("productId")
    val productId: String = "",
    @SerialName("inventoryId")
    val inventoryId: String = "",
    @SerialName("productName")
    val productName: String = "",
    @SerialName("currentQuantity")
    val currentQuantity: Long = 0,
    @SerialName("reorderPoint")
    val reorderPoint: Long = 0,
    @SerialName("suggestedQuantity")
    val suggestedQuantity: Long = 0,
    @SerialName("status")
    val status: String = "PENDING",
    @SerialName("priority")
    val priority: String = "MEDIUM",
    @SerialName("supplierId")
    val supplierId: String = "",
    @SerialName("estimatedLeadDays")
    val estimatedLeadDays: Int = 0,
    @SerialName("daysOfStockRemaining")
    val daysOfStockRemaining: Double = 0.0,
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("userId")
    val userId: String = ""
)
