/*
 * Serializable meetup search result with a status code, message and list of profiles.
 */
package com.seldaro.core.feature.meetup.network

import com.seldaro.core.feature.meetup.model.MeetUpProfile
import kotlinx.serialization.Serializable

@Serializable
data class SearchMeetUpResponse(
    val status: Int = 0,
    val message: String = "",
    val payload: List<MeetUpProfile> = emptyList()
)
