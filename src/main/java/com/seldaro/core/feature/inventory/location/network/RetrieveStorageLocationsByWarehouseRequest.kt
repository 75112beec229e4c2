/*
 * Requests one page of a warehouse's storage locations; defaults are page 0 and limit 50.
 */
package com.seldaro.core.feature.inventory.location.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveStorageLocationsByWarehouseRequest(
    val warehouseId: String = "",
    val page: Int = 0,
    val limit: Int = 50
)
