/*
 * Request body for creating an event, serializable with kotlinx.serialization; every field is a
 * plain string that defaults to empty, so callers can set any subset by name.
 */
package com.seldaro.core.feature.event.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial names keep each JSON key fixed even if a property is renamed.
 */
@Serializable
data class CreateEventRequest(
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
)
