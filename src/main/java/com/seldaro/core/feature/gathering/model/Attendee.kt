/*
 * Holds one attendee's record for a gathering and serializes it with kotlinx.serialization. Every
 * property has a default, so decoding JSON that lacks a key yields an empty string, zero, false,
 * an empty list, RSVPStatus.PENDING or a fresh TravelInfo. Each SerialName matches its property
 * name, so renaming a Kotlin property leaves the wire key unchanged.
 */
package com.seldaro.core.feature.gathering.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * RSVPStatus and TravelInfo must be serializable for this class to compile. Nothing here ties
 * plusOnes to plusOneNames, so plusOnes = 2 with an empty plusOneNames list is a valid value, and
 * callers must keep the two consistent.
 */
@Serializable
data class Attendee(
    @SerialName("gatheringId")
    val gatheringId: String = "",
    @SerialName("userId")
    val userId: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("phone")
    val phone: String = "",
    @SerialName("email")
    val email: String = "",
    @SerialName("affiliation")
    val affiliation: String = "",
    @SerialName("groupId")
    val groupId: String = "",
    @SerialName("relation")
    val relation: String = "",
    @SerialName("role")
    val role: String = "",
    @SerialName("rsvpStatus")
    val rsvpStatus: RSVPStatus = RSVPStatus.PENDING,
    @SerialName("plusOnes")
    val plusOnes: Int = 0,
    @SerialName("plusOneNames")
    val plusOneNames: List<String> = emptyList(),
    @SerialName("dietaryPreference")
    val dietaryPreference: String = "",
    @SerialName("allergies")
    val allergies: String = "",
    @SerialName("notes")
    val notes: String = "",
    @SerialName("accommodationNeeded")
    val accommodationNeeded: Boolean = false,
    @SerialName("travelInfo")
    val travelInfo: TravelInfo = TravelInfo(),
    @SerialName("checkedIn")
    val checkedIn: Boolean = false,
    @SerialName("joinedAt")
    val joinedAt: Long = 0L,
    @SerialName("profileImageUrl")
    val profileImageUrl: String = "",
    @SerialName("tags")
    val tags: List<String> = emptyList(),
    @SerialName("dialCode")
    val dialCode: String = "",
    @SerialName("tableNumber")
    val tableNumber: String = "",
    @SerialName("seatNumber")
    val seatNumber: String = "",
    @SerialName("eventIds")
    val eventIds: List<String> = emptyList(),
    @SerialName("invitationSent")
    val invitationSent: Boolean = false
) : BaseDataClass()
