/*
 * Defines the JSON body for rescheduling a booking, serialized by kotlinx.serialization under the
 * given key names.
 */
package com.seldaro.core.feature.booking.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The optional time slot id defaults to null, which a default Json instance leaves out of the
 * output.
 */
@Serializable
data class RescheduleBookingRequest(
    @SerialName("bookingId")
    val bookingId: String,
    @SerialName("newDate")
    val newDate: String,
    @SerialName("newStartTime")
    val newStartTime: String,
    @SerialName("newEndTime")
    val newEndTime: String,
    @SerialName("newTimeSlotId")
    val newTimeSlotId: String? = null
)
