/*
 * Serializable reply holding a status, a message and a MeetUpProfile list; an absent key decodes
 * to zero, empty text or an empty list.
 */
package com.seldaro.core.feature.meetup.network

import com.seldaro.core.feature.meetup.model.MeetUpProfile
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveMeetUpResponse(
    val status: Int = 0,
    val message: String = "",
    val payload: List<MeetUpProfile> = emptyList()
)
