package com.seldaro.core.feature.storefront.model

import kotlinx.serialization.Serializable

/**
 * Lightweight category card for list views.
 */
@Serializable
data class CategoryItem(
    val id: String = "",
    val name: String = "",
    val imageUrl: String = "",
)
