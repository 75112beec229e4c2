package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * RSVP statistics for an event.
 */
@Serializable
data class EventRSVPStats(
    @SerialName("eventId") val eventId: String = "",
    @SerialName("eventName") val eventName: String = "",
    @SerialName("yes") val yes: Int = 0,
    @SerialName("no") val no: Int = 0,
    @SerialName("maybe") val maybe: Int = 0,
    @SerialName("pending") val pending: Int = 0,
    @SerialName("total") val total: Int = 0
)
