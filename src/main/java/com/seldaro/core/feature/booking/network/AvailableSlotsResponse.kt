package com.seldaro.core.feature.booking.network

import com.seldaro.core.feature.booking.model.TimeSlot
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The reply of available_slots, in the form of BookingListResponse: defaults let decoding succeed
 * when status, message or payload are absent.
 */
@Serializable
data class AvailableSlotsResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: List<TimeSlot>? = null
)
