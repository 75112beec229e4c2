package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.Serializable

/** Asks for one event's check-in counts. */
@Serializable
data class CheckInStatsRequest(
    val gatheringId: String,
    val eventId: String,
)
