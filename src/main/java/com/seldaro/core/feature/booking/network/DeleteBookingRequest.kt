/*
 * Request body naming one booking to delete by its identifier.
 */
package com.seldaro.core.feature.booking.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DeleteBookingRequest(
    @SerialName("bookingId")
    val bookingId: String
)
