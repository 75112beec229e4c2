/*
 * Reply to popup promotion creation; missing fields decode as empty strings and a null payload.
 */
package com.seldaro.core.feature.promotion.network

import com.seldaro.core.feature.promotion.model.PopupPromotion
import kotlinx.serialization.Serializable

@Serializable
data class CreatePopupPromotionResponse(
    val status: String = "",
    val message: String = "",
    val payload: PopupPromotion? = null
)
