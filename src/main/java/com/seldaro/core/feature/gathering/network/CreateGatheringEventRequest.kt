/*
 * Holds the fields for creating an event within a gathering as a kotlinx-serializable request
 * body. Only the gathering id, name, date and start time must be given, and every other field
 * falls back to an empty or preset default.
 */
package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.AttendeeListType
import com.seldaro.core.feature.gathering.model.DietaryOption
import com.seldaro.core.feature.gathering.model.GatheringPlace
import kotlinx.serialization.Serializable

/**
 * Dates and times are plain Long values with no checks here; endTime defaults to 0L and side to
 * SHARED when the caller omits them.
 */
@Serializable
data class CreateGatheringEventRequest(
    val gatheringId: String,
    val name: String,
    val type: String = "",
    val description: String = "",
    val date: Long,
    val startTime: Long,
    val endTime: Long = 0L,
    val venue: GatheringPlace = GatheringPlace(),
    val dressCode: String = "",
    val attendeeListType: AttendeeListType = AttendeeListType.ALL,
    val invitedGroupIds: List<String> = emptyList(),
    val invitedAttendeeIds: List<String> = emptyList(),
    val coverImageUrl: String = "",
    val dietaryOptions: List<DietaryOption> = emptyList(),
    val specialInstructions: String = "",
    val dressCodeImages: List<String> = emptyList(),
    val isPublic: Boolean = false,
    val side: String = "SHARED",
)
