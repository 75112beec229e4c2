package com.seldaro.core.feature.inventory.restock.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A restock alert as CreateRestockAlertRequest sends it; an alert without status or priority reads
 * as PENDING and MEDIUM.
 */
@Serializable
data class RestockAlert(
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
) : BaseDataClass()
