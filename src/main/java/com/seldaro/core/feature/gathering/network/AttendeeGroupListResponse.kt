package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.AttendeeGroup
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload lists the attendee groups, empty when absent. */
@Serializable
data class AttendeeGroupListResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: List<AttendeeGroup> = emptyList(),
)
