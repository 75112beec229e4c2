package com.seldaro.core.feature.promotion.network

import kotlinx.serialization.Serializable

/**
 * Response model for deleting a popup promotion.
 */
@Serializable
data class DeletePopupPromotionResponse(
    val status: String = "",
    val message: String = ""
)
