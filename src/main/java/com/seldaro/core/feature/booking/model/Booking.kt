package com.seldaro.core.feature.booking.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * An appointment: who books which service with which provider, on [bookingDate] from [startTime]
 * to [endTime] (fixed-width "HH:mm"), its lifecycle [status] (PENDING → CONFIRMED → IN_PROGRESS →
 * COMPLETED, or CANCELLED / NO_SHOW) and where it happens ([locationType] AT_HOME needs
 * [customerAddress]). Every field has a default, so decoding tolerates missing keys.
 */
@Serializable
data class Booking(
    val businessId: String = "",
    val storeId: String = "",
    val serviceId: String = "",
    val providerId: String = "",
    val customerId: String = "",
    val timeSlotId: String = "",
    val bookingDate: String = "",
    val startTime: String = "",
    val endTime: String = "",
    val durationMinutes: Int = 0,
    val status: String = "PENDING",
    val locationType: String = "",
    val customerAddress: String = "",
) : BaseDataClass()
