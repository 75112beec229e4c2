package com.seldaro.core.feature.event.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An event as created by CreateEventRequest; meetingType carries a MeetingType value string. Every
 * field defaults to empty, so a payload missing any key still decodes.
 */
@Serializable
data class Event(
    @SerialName("title")
    val title: String = "",
    @SerialName("description")
    val description: String = "",
    @SerialName("dateTime")
    val dateTime: String = "",
    @SerialName("endDateTime")
    val endDateTime: String = "",
    @SerialName("timezone")
    val timezone: String = "",
    @SerialName("location")
    val location: String = "",
    @SerialName("meetingType")
    val meetingType: String = "",
    @SerialName("meetingLink")
    val meetingLink: String = "",
    @SerialName("guests")
    val guests: String = "",
) : BaseDataClass()
