package com.seldaro.core.feature.meeting.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A business's meeting; meetingType carries an event.model.MeetingType value string. Every field
 * defaults to empty, so a payload missing any key still decodes.
 */
@Serializable
data class Meeting(
    val businessId: String = "",
    val title: String = "",
    val description: String = "",
    val dateTime: String = "",
    val endDateTime: String = "",
    val meetingType: String = "",
    val meetingLink: String = "",
) : BaseDataClass()
