/*
 * Serializable request holding optional booking, business and customer ids that all default to
 * null.
 */
package com.seldaro.core.feature.booking.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveBookingRequest(
    val bookingId: String? = null,
    val businessId: String? =null,
    val customerId: String? =null

)
