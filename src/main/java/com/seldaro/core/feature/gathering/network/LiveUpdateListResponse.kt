package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.LiveUpdate
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload lists the live updates, empty when absent. */
@Serializable
data class LiveUpdateListResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: List<LiveUpdate> = emptyList(),
)
