/*
 * Serializable request body pairing a barcode value with the business, store, user, product and
 * inventory identifiers it belongs to.
 */
package com.seldaro.core.feature.inventory.barCode.network

import kotlinx.serialization.Serializable

/**
 * Each field defaults to an empty string, so decoding still succeeds when a payload omits any of
 * them.
 */
@Serializable
data class CreateBarcodeRequest(
    val businessId : String = "",
    val storeId : String = "",
    val userId: String = "",
    val productId: String = "",
    val inventoryId : String = "",
    val barCode: String = ""
)
