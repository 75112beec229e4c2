package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.GatheringEvent
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload holds the event, null when absent. */
@Serializable
data class GatheringEventResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: GatheringEvent? = null,
)
