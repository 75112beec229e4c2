package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.Attendee
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload lists the attendees, empty when absent. */
@Serializable
data class AttendeeListResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: List<Attendee> = emptyList(),
)
