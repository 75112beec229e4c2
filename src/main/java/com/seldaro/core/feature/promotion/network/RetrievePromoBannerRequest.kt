/*
 * Serializable request for promo banners by business, store and position, defaulting to page 0 and
 * limit 50.
 */
package com.seldaro.core.feature.promotion.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrievePromoBannerRequest(
    val businessId: String = "",
    val storeId: String = "",
    val position: String = "",
    val page: Int = 0,
    val limit: Int = 50,
)
