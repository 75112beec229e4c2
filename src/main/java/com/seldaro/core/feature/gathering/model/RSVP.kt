package com.seldaro.core.feature.gathering.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An attendee's answer to a gathering event.
 */
@Serializable
data class RSVP(
    @SerialName("gatheringId")       val gatheringId:       String           = "",
    @SerialName("eventId")           val eventId:           String           = "",
    @SerialName("attendeeId")        val attendeeId:        String           = "",
    @SerialName("status")            val status:            RSVPStatus       = RSVPStatus.PENDING,
    @SerialName("plusCount")         val plusCount:         Int              = 0,
    @SerialName("dietaryPreference") val dietaryPreference: DietaryOption    = DietaryOption.VEG,
    @SerialName("note")              val note:              String           = "",
    @SerialName("respondedAt")       val respondedAt:       Long             = 0L
) : BaseDataClass()
