/*
 * Serializable payload of two required strings, eventId and gatheringId, neither having a default
 * value when decoded.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteGatheringEventRequest(
    @SerialName("eventId") val eventId: String,
    @SerialName("gatheringId") val gatheringId: String
)
