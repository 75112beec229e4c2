package com.seldaro.core.feature.gathering.feature.gift.network

import com.seldaro.core.feature.gathering.feature.gift.model.Gift
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload holds the gift, null when absent. */
@Serializable
data class GiftResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: Gift? = null,
)
