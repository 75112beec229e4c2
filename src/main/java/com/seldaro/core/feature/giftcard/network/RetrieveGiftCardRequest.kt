package com.seldaro.core.feature.giftcard.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request DTO for retrieving/looking up a gift card.
 */
@Serializable
data class RetrieveGiftCardRequest(
    @SerialName("giftCardId")
    val giftCardId: String? = null,
    @SerialName("code")
    val code: String? = null,
    @SerialName("businessId")
    val businessId: String? = null
)
