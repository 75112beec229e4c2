package com.seldaro.core.feature.promotion.network

import kotlinx.serialization.Serializable

/**
 * Request model for deleting a promo banner.
 * Contains the banner id and the id of the business it belongs to.
 */
@Serializable
data class DeletePromoBannerRequest(
    val id: String = "",
    val businessId: String = "",
)
