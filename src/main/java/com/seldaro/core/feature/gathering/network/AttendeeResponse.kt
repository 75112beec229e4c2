package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.Attendee
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload holds the attendee, null when absent. */
@Serializable
data class AttendeeResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: Attendee? = null,
)
