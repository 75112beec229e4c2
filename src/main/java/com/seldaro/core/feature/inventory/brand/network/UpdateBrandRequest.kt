package com.seldaro.core.feature.inventory.brand.network

import kotlinx.serialization.Serializable

/**
 * Request body for updating an existing brand.
 */
@Serializable
data class UpdateBrandRequest(
    val name: String = "",
    val id: String = "",
    val description: String = "",
    val businessId: String = "",
    val storeId: String = "",
    val userId: String = ""
)
