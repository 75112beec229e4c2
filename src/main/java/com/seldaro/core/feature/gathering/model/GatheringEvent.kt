package com.seldaro.core.feature.gathering.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * One event (ceremony) of a gathering. [date] is the calendar day and [startTime] the start; 0 means
 * unset. Every field has a default, so a payload missing any key still decodes.
 */
@Serializable
data class GatheringEvent(
    val gatheringId: String = "",
    val name: String = "",
    val type: String = "",
    val description: String = "",
    val date: Long = 0L,
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val venue: GatheringPlace = GatheringPlace(),
    val attendeeListType: AttendeeListType = AttendeeListType.ALL,
    val status: EventStatus = EventStatus.UPCOMING,
) : BaseDataClass()
