package com.seldaro.core.feature.gathering.feature.gift.network

import com.seldaro.core.feature.gathering.feature.gift.model.GiftCardTemplate
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload lists the gift card templates, empty when absent. */
@Serializable
data class GiftTemplateListResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: List<GiftCardTemplate> = emptyList(),
)
