/*
 * Holds one attendee's check-in to an event within a gathering as a serializable value extending
 * BaseDataClass.
 */
package com.seldaro.core.feature.gathering.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that omits a key yields an empty string, zero or
 * QR_SCAN instead of failing.
 */
@Serializable
data class CheckIn(
    @SerialName("gatheringId")
    val gatheringId: String = "",
    @SerialName("eventId")
    val eventId: String = "",
    @SerialName("attendeeId")
    val attendeeId: String = "",
    @SerialName("attendeeName")
    val attendeeName: String = "",
    @SerialName("checkedInAt")
    val checkedInAt: Long = 0,
    @SerialName("checkedInBy")
    val checkedInBy: String = "",
    @SerialName("method")
    val method: CheckInMethod = CheckInMethod.QR_SCAN,
    @SerialName("headCount")
    val headCount: Int = 0,
) : BaseDataClass()
