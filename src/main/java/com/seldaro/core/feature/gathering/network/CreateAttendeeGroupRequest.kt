/*
 * Request body for creating a named attendee group in a gathering; only gatheringId and name lack
 * defaults.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.Serializable

/**
 * Omitted optional fields fall back to empty strings and a hex color string.
 */
@Serializable
data class CreateAttendeeGroupRequest(
    val gatheringId: String,
    val name: String,
    val affiliation: String = "",
    val color: String = "#6366F1",
    val description: String = "",
)
