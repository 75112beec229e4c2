package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for fetching the live check-ins of a gathering's event, capped at [limit] entries.
 */
@Serializable
data class LiveCheckInsRequest(
    @SerialName("gatheringId")
    val gatheringId: String,
    @SerialName("eventId")
    val eventId: String,
    @SerialName("limit")
    val limit: Int,
)
