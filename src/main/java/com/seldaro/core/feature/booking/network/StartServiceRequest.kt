/*
 * Serializable request carrying only the required, non-null id of one booking.
 */
package com.seldaro.core.feature.booking.network

import kotlinx.serialization.Serializable

@Serializable
data class StartServiceRequest(
    val bookingId: String
)
