/*
 * Holds a barcode value together with the business, store, user, product and inventory identifiers
 * it belongs to, as a kotlinx.serialization type whose serial names match the property names.
 */
package com.seldaro.core.feature.inventory.barCode.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to an empty string, so decoding succeeds when a key is absent, and callers
 * can set only some fields.
 */
@Serializable
data class UpdateBarcodeRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("userId")
    val userId: String = "",
    @SerialName("productId")
    val productId: String = "",
    @SerialName("inventoryId")
    val inventoryId: String = "",
    @SerialName("barCode")
    val barCode: String = ""
)
