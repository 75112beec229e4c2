/*
 * Serializable request pairing a product id with a business id, both defaulting to empty.
 */
package com.seldaro.core.feature.inventory.warehouseStock.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveWarehouseStocksByProductRequest(
    val productId: String = "", val businessId: String = ""
)
