/*
 * Serializable request body for answering an RSVP to an event within a gathering, carrying the
 * response status, any extra guests and an optional dietary choice.
 */
package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.DietaryOption
import com.seldaro.core.feature.gathering.model.RSVPStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each wire key equals its property name, and nothing here checks that plusCount matches the size
 * of plusNames.
 */
@Serializable
data class RSVPRespondRequest(
    @SerialName("gatheringId")
    val gatheringId: String,
    @SerialName("eventId")
    val eventId: String,
    @SerialName("status")
    val status: RSVPStatus,
    @SerialName("plusCount")
    val plusCount: Int = 0,
    @SerialName("plusNames")
    val plusNames: List<String> = emptyList(),
    @SerialName("dietaryPreference")
    val dietaryPreference: DietaryOption? = null
)
