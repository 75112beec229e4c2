package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.AttendeeGroup
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload holds the attendee group, null when absent. */
@Serializable
data class AttendeeGroupResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: AttendeeGroup? = null,
)
