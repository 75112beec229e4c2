package com.seldaro.core.feature.booking.network

import com.seldaro.core.feature.booking.model.Booking
import com.seldaro.core.feature.booking.model.TimeSlot

/**
 * Booking calls under BookingEvent.api. Each reports success or an ApiError through Result; the
 * create, confirm and delete bodies are internal, so those calls take the booking or its id.
 */
interface IBookingNetwork {
    suspend fun createAsync(booking: Booking): Result<Booking>
    suspend fun retrieveAsync(request: RetrieveBookingRequest): Result<List<Booking>>
    suspend fun rescheduleAsync(request: RescheduleBookingRequest): Result<Booking>
    /**
     * Takes just the id; the request body is built from it.
     */
    suspend fun confirmAsync(bookingId: String): Result<Booking>
    suspend fun startServiceAsync(request: StartServiceRequest): Result<Booking>
    suspend fun availableSlotsAsync(request: AvailableSlotsRequest): Result<List<TimeSlot>>
    /**
     * Returns Unit rather than the deleted booking, so a caller learns only whether the call
     * succeeded.
     */
    suspend fun deleteAsync(bookingId: String): Result<Unit>
}
