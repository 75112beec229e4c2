/*
 * Holds the fields for updating a purchase order as a serializable payload whose JSON keys match
 * the property names.
 */
package com.seldaro.core.feature.inventory.purchaseorder.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts missing keys, and expectedDate is the only
 * nullable field.
 */
@Serializable
data class UpdatePurchaseOrderRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("status")
    val status: String = "",
    @SerialName("expectedDate")
    val expectedDate: Long? = null,
    @SerialName("notes")
    val notes: String = ""
)
