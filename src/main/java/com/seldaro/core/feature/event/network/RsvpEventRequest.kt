/*
 * Serializable body pairing an event id and a user id with a status string.
 */
package com.seldaro.core.feature.event.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode as empty strings.
 */
@Serializable
data class RsvpEventRequest(
    @SerialName("eventId")
    val eventId: String = "",
    @SerialName("userId")
    val userId: String = "",
    @SerialName("status")
    val status: String = "",
)
