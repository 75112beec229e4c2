/*
 * Decodes the reply to a promo banner update, and a reply missing any key still decodes, with
 * empty strings and a null banner.
 */
package com.seldaro.core.feature.promotion.network

import com.seldaro.core.feature.promotion.model.PromoBanner
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdatePromoBannerResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: PromoBanner? = null
)
