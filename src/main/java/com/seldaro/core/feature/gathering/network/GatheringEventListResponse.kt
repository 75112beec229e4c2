package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.GatheringEvent
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload lists the events, empty when absent. */
@Serializable
data class GatheringEventListResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: List<GatheringEvent> = emptyList(),
)
