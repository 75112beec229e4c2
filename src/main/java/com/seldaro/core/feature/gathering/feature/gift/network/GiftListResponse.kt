package com.seldaro.core.feature.gathering.feature.gift.network

import com.seldaro.core.feature.gathering.feature.gift.model.Gift
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload lists the gifts, empty when absent. */
@Serializable
data class GiftListResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: List<Gift> = emptyList(),
)
