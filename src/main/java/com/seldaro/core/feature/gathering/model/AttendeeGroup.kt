package com.seldaro.core.feature.gathering.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/** A group of guests (a family or a side) and the attendees in it. */
@Serializable
data class AttendeeGroup(
    val gatheringId: String = "",
    val name: String = "",
    val affiliation: String = "",
    val color: String = "",
    val description: String = "",
    val attendeeIds: List<String> = emptyList(),
) : BaseDataClass()
