package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.Serializable

/**
 * Request body for updating RSVP status.
 */
@Serializable
data class UpdateRSVPRequest(
    val attendeeId: String = "",
    val gatheringId: String,
    val rsvpStatus: String,
    val plusOnes: Int? = null,
    val plusOneNames: List<String> = emptyList(),
    val dietaryPreference: String = "",
    val allergies: String = "",
    val notes: String = ""
)
