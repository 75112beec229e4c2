package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.Gathering
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload lists the gatherings, empty when absent. */
@Serializable
data class GatheringListResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: List<Gathering> = emptyList(),
)
