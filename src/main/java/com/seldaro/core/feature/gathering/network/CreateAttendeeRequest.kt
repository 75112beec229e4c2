/*
 * Describes the attendee-creation payload for a gathering, turned to and from keyed data by
 * kotlinx.serialization under keys that match each property name.
 */
package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.TravelInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only gatheringId and name are required; every other field defaults to an empty string, empty
 * list, zero or a default TravelInfo. Absent keys decode to these defaults, and whether defaults
 * are written out depends on the format's encodeDefaults setting.
 */
@Serializable
data class CreateAttendeeRequest(
    @SerialName("gatheringId")
    val gatheringId: String,
    @SerialName("name")
    val name: String,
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
    @SerialName("dietaryPreference")
    val dietaryPreference: String = "",
    @SerialName("eventIds")
    val eventIds: List<String> = emptyList(),
    @SerialName("tags")
    val tags: List<String> = emptyList(),
    @SerialName("dialCode")
    val dialCode: String = "",
    @SerialName("plusOnes")
    val plusOnes: Int = 0,
    @SerialName("allergies")
    val allergies: String = "",
    @SerialName("notes")
    val notes: String = "",
    @SerialName("travelInfo")
    val travelInfo: TravelInfo = TravelInfo()
)
