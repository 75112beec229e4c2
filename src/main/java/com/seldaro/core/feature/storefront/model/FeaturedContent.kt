/*
 * Bundles featured stores, products and categories into one serializable value, each list empty by
 * default.
 */
package com.seldaro.core.feature.storefront.model

import kotlinx.serialization.Serializable

/**
 * The defaults let decoding succeed when any of the three lists is missing from the input.
 */
@Serializable
data class FeaturedContent(
    val featuredStores: List<StoreListItem> = emptyList(),
    val featuredProducts: List<ProductListItem> = emptyList(),
    val categories: List<CategoryItem> = emptyList(),
)
