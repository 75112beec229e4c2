package com.seldaro.core.feature.storefront.model

import kotlinx.serialization.Serializable

/**
 * Lightweight store card for list views (the store side of ProductListItem's storeId/storeName).
 */
@Serializable
data class StoreListItem(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val rating: Double = 0.0,
)
