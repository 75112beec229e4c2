/*
 * Serializable request body asking for open booking slots for one service on one date.
 */
package com.seldaro.core.feature.booking.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Store and provider default to null, so callers may leave them out.
 */
@Serializable
data class AvailableSlotsRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("storeId")
    val storeId: String? = null,
    @SerialName("serviceId")
    val serviceId: String,
    @SerialName("date")
    val date: String,
    @SerialName("providerId")
    val providerId: String? = null
)
