package com.seldaro.core.feature.promotion.network

import com.seldaro.core.feature.promotion.model.PopupPromotion
import kotlinx.serialization.Serializable

/**
 * Response carrying the popup promotions in `payload`.
 */
@Serializable
data class RetrievePopupPromotionResponse(
    val status: String = "",
    val message: String = "",
    val payload: List<PopupPromotion> = emptyList(),
)
