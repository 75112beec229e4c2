/*
 * Serialized reply to creating a meeting; every field has a default, so JSON missing any key still
 * decodes, with payload left null.
 */
package com.seldaro.core.feature.meeting.network

import com.seldaro.core.feature.meeting.model.Meeting
import kotlinx.serialization.Serializable

@Serializable
data class CreateMeetingResponse(
    val status: String = "",
    val message: String = "",
    val payload: Meeting? = null
)
