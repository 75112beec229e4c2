package com.seldaro.core.feature.giftcard.network

import com.seldaro.core.feature.giftcard.model.GiftCard
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body for creating a gift card.
 *
 * @property giftCard the gift card to issue.
 */
@Serializable
data class CreateGiftCardRequest(
    @SerialName("giftCard") val giftCard: GiftCard
)
