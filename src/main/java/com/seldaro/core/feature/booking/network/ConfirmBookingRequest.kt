/*
 * Request body naming one booking to confirm by its identifier.
 */
package com.seldaro.core.feature.booking.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ConfirmBookingRequest(
    @SerialName("bookingId")
    val bookingId: String
)
