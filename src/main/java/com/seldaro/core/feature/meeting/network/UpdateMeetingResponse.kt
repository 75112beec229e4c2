/*
 * Meeting update response whose field defaults let JSON missing any key still decode.
 */
package com.seldaro.core.feature.meeting.network

import com.seldaro.core.feature.meeting.model.Meeting
import kotlinx.serialization.Serializable

@Serializable
data class UpdateMeetingResponse(
    val status: String = "",
    val message: String = "",
    val payload: Meeting? = null
)
