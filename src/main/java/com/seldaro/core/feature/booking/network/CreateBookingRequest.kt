/*
 * Request body that nests a full Booking under the key booking.
 */
package com.seldaro.core.feature.booking.network

import com.seldaro.core.feature.booking.model.Booking
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Booking needs its own serializer for this to compile.
 */
@Serializable
internal data class CreateBookingRequest(
    @SerialName("booking")
    val booking: Booking
)
