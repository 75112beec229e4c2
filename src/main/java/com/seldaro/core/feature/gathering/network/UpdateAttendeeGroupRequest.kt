package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.Serializable

/**
 * Update an attendee group. All fields optional except groupId.
 */
@Serializable
data class UpdateAttendeeGroupRequest(
    val groupId: String,
    val name: String? = null,
    val affiliation: String? = null,
    val color: String? = null,
    val description: String? = null,
)
