/*
 * Applies booking rules to Booking and TimeSlot values: slot capacity, same-provider time
 * conflicts, required fields, cancellation and status progression. A shared terminal-status set
 * excludes completed, cancelled and no-show bookings from conflict checks and cancellation.
 */
package com.seldaro.core.feature.booking.handler

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.feature.booking.model.Booking
import com.seldaro.core.feature.booking.model.TimeSlot

@InternalSeldaroApi
class BookingHandler : IBookingHandler {

    companion object {
        private val TERMINAL_STATUSES = setOf("COMPLETED", "CANCELLED", "NO_SHOW")

        /**
         * Resolves the instance from SeldaroKoin instead of constructing one.
         */
        fun shared(): BookingHandler = SeldaroKoin.get()
    }

    /**
     * A slot with 3 of 3 bookings is unavailable even if isAvailable is true.
     */
    override fun isSlotAvailable(slot: TimeSlot): Boolean =
        slot.isAvailable && slot.currentBookings < slot.maxBookings

    override fun detectConflicts(proposed: Booking, existing: List<Booking>): List<Booking> {
        // Without a date or both times there is nothing to compare, so no conflicts are reported.
        if (proposed.bookingDate.isBlank() || proposed.startTime.isBlank() || proposed.endTime.isBlank()) {
            return emptyList()
        }
        return existing.filter { other ->
            other.bookingDate == proposed.bookingDate
                && other.providerId == proposed.providerId
                && other.status !in TERMINAL_STATUSES
                && timesOverlap(
                    proposed.startTime, proposed.endTime,
                    other.startTime, other.endTime
                )
        }
    }

    override fun validate(booking: Booking): List<String> {
        // Collects every failure rather than stopping at the first, and an empty list means the
        // booking is valid.
        val errors = mutableListOf<String>()
        if (booking.businessId.isBlank()) errors += "businessId is required"
        if (booking.serviceId.isBlank()) errors += "serviceId is required"
        if (booking.bookingDate.isBlank()) errors += "bookingDate is required"
        if (booking.startTime.isBlank()) errors += "startTime is required"
        if (booking.durationMinutes <= 0) errors += "durationMinutes must be positive"
        if (booking.customerId.isBlank()) errors += "customerId is required"
        if (booking.locationType == "AT_HOME" && booking.customerAddress.isBlank()) {
            errors += "customerAddress is required for AT_HOME bookings"
        }
        return errors
    }

    override fun canCancel(
        booking: Booking,
        cancellationPolicy: String,
        cancellationHoursBefore: Int,
        currentTimeIso: String
    ): Boolean {
        // Terminal bookings can never be cancelled. Otherwise only NO_CANCEL refuses, and unknown
        // policies allow it.
        if (booking.status in TERMINAL_STATUSES) return false
        return when (cancellationPolicy) {
            "FREE" -> true
            "NO_CANCEL" -> false
            "PENALTY" -> true
            else -> true
        }
    }

    /**
     * The chain only moves forward, and terminal or unrecognised statuses return null.
     */
    override fun nextStatus(currentStatus: String): String? = when (currentStatus) {
        "PENDING" -> "CONFIRMED"
        "CONFIRMED" -> "IN_PROGRESS"
        "IN_PROGRESS" -> "COMPLETED"
        else -> null
    }

    /**
     * Compares strings lexicographically, which matches time order only for same-format,
     * zero-padded values. Ranges are half-open, so 09:00-10:00 and 10:00-11:00 do not overlap.
     */
    private fun timesOverlap(startA: String, endA: String, startB: String, endB: String): Boolean =
        startA < endB && startB < endA
}
