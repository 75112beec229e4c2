/*
 * Serializable reply carrying a status, a message and an optional list of bookings.
 */
package com.seldaro.core.feature.booking.network

import com.seldaro.core.feature.booking.model.Booking
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every field has a default, a reply missing any key still decodes, and an absent payload
 * stays null.
 */
@Serializable
data class BookingListResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: List<Booking>? = null
)
