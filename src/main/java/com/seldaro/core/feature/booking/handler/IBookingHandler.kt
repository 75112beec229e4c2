package com.seldaro.core.feature.booking.handler

import com.seldaro.core.feature.booking.model.Booking
import com.seldaro.core.feature.booking.model.TimeSlot

/**
 * Booking rules for slots, conflicts, validation, cancellation and status progression, kept apart
 * from network access.
 */
interface IBookingHandler {
    /** Whether the time slot can accept another booking. */
    fun isSlotAvailable(slot: TimeSlot): Boolean

    /** Detect conflicts between [proposed] and any [existing] bookings for the same provider/date. */
    fun detectConflicts(proposed: Booking, existing: List<Booking>): List<Booking>

    /** Validate the booking has all required fields. Returns a list of error messages. */
    fun validate(booking: Booking): List<String>

    /** Whether the booking can be cancelled given its status and the cancellation policy. */
    fun canCancel(
        booking: Booking,
        cancellationPolicy: String,
        cancellationHoursBefore: Int,
        currentTimeIso: String
    ): Boolean

    /** Derive the next valid lifecycle status from the current status. */
    fun nextStatus(currentStatus: String): String?
}
