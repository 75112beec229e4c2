package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.AttendeeListType
import com.seldaro.core.feature.gathering.model.DietaryOption
import com.seldaro.core.feature.gathering.model.EventStatus
import com.seldaro.core.feature.gathering.model.GatheringPlace
import kotlinx.serialization.Serializable

/**
 * Update an event. All fields optional except id.
 */
@Serializable
data class UpdateGatheringEventRequest(
    val id: String,
    val gatheringId: String = "",
    val name: String? = null,
    val type: String? = null,
    val description: String? = null,
    val date: Long? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val venue: GatheringPlace? = null,
    val clearVenue: Boolean? = null,
    val dressCode: String? = null,
    val attendeeListType: AttendeeListType? = null,
    val invitedGroupIds: List<String>? = null,
    val status: EventStatus? = null,
    val coverImageUrl: String? = null,
    val dietaryOptions: List<DietaryOption>? = null,
    val specialInstructions: String? = null,
    val dressCodeImages: List<String>? = null,
    val isPublic: Boolean? = null,
    val invitedAttendeeIds: List<String>? = null,
    val side: String? = null
)
