package com.seldaro.core.feature.inventory.restock.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for updating a restock alert.
 */
@Serializable
data class UpdateRestockAlertRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("productId")
    val productId: String = "",
    @SerialName("inventoryId")
    val inventoryId: String = "",
    @SerialName("productName")
    val productName: String = "",
    @SerialName("currentQuantity")
    val currentQuantity: Long? = null,
    @SerialName("reorderPoint")
    val reorderPoint: Long? = null,
    @SerialName("suggestedQuantity")
    val suggestedQuantity: Long? = null,
    @SerialName("status")
    val status: String = "PENDING",
    @SerialName("priority")
    val priority: String = "MEDIUM",
    @SerialName("supplierId")
    val supplierId: String = "",
    @SerialName("estimatedLeadDays")
    val estimatedLeadDays: Int? = null,
    @SerialName("daysOfStockRemaining")
    val daysOfStockRemaining: Double? = null,
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("userId")
    val userId: String = "",
)
