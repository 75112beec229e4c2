/*
 * Describes the serializable request body for creating a purchase order, with its business, store
 * and supplier identifiers, expected date, notes, currency and line items.
 */
package com.seldaro.core.feature.inventory.purchaseorder.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so callers may set only some fields and decoding fills absent keys
 * with empty strings, 0L, "INR" or an empty item list.
 */
@Serializable
data class CreatePurchaseOrderRequest(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("supplierId")
    val supplierId: String = "",
    @SerialName("supplierName")
    val supplierName: String = "",
    @SerialName("expectedDate")
    val expectedDate: Long = 0L,
    @SerialName("notes")
    val notes: String = "",
    @SerialName("currencyCode")
    val currencyCode: String = "INR",
    @SerialName("items")
    val items: List<CreatePurchaseOrderItemRequest> = emptyList()
)
