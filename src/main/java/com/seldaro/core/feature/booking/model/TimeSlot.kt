package com.seldaro.core.feature.booking.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A bookable slot of a service on a date (the fields AvailableSlotsRequest filters by), with the
 * bookings it takes and already holds. Every field has a default, so decoding tolerates missing
 * keys.
 */
@Serializable
data class TimeSlot(
    val businessId: String = "",
    val storeId: String = "",
    val serviceId: String = "",
    val providerId: String = "",
    val date: String = "",
    val startTime: String = "",
    val endTime: String = "",
    val isAvailable: Boolean = true,
    val maxBookings: Int = 1,
    val currentBookings: Int = 0,
) : BaseDataClass()
