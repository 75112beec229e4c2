package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Request payload for amending head count.
@Serializable
data class AmendHeadCountRequest(
    @SerialName("gatheringId") val gatheringId: String,
    @SerialName("eventId") val eventId: String,
    @SerialName("attendeeId") val attendeeId: String,
    @SerialName("headCount") val headCount: Int
)
