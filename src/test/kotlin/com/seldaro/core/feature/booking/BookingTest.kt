/*
 * Tests bookings at two layers: BookingNetwork calls against a StandInBackend, and the pure rules
 * in BookingHandler, which need no server. The cut booking is a 60-minute slot from 09:00 to 10:00
 * on 2025-06-01 for customer c1 with provider p1. Tests derive variants from it with copy, so its
 * fields set the baseline for the checks on conflicts, validation and cancellation. The SDK is set
 * up against a fresh backend for each test instance and stopped after each test.
 */
package com.seldaro.core.feature.booking

import com.seldaro.core.di.SeldaroSDK
import com.seldaro.core.di.coreModule
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.booking.di.bookingModule
import com.seldaro.core.feature.booking.handler.BookingHandler
import com.seldaro.core.feature.booking.model.Booking
import com.seldaro.core.feature.booking.model.TimeSlot
import com.seldaro.core.feature.booking.network.AvailableSlotsRequest
import com.seldaro.core.feature.booking.network.BookingNetwork
import com.seldaro.core.feature.booking.network.RescheduleBookingRequest
import com.seldaro.core.feature.booking.network.RetrieveBookingRequest
import com.seldaro.core.feature.booking.network.StartServiceRequest
import com.seldaro.stub.backend.StandInBackend
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertIs
import kotlin.test.assertNull
import kotlin.test.assertTrue

class BookingTest {
    private val backend = StandInBackend.start()

    init {
        SeldaroSDK.init {
            appId = "com.example.salon"
            brandSeedColor = 0xFF00796BUL
            apiBaseUrl = backend.baseUrl
            tokenProvider { "token" }
            modules { +coreModule; +bookingModule }
        }
    }

    @AfterTest
    fun stop() {
        SeldaroSDK.stop()
        backend.stop()
    }

    private val cut = Booking(businessId = "b1", serviceId = "cut", providerId = "p1", customerId = "c1",
        bookingDate = "2025-06-01", startTime = "09:00", endTime = "10:00", durationMinutes = 60)

    @Test
    fun `bookings are created, retrieved, rescheduled, confirmed, started and deleted`() = runBlocking<Unit> {
        val net = BookingNetwork.shared()
        val id = net.createAsync(cut).getOrThrow().id
        // Filtering by customer c1 finds only the first booking, since the second belongs to c2.
        assertEquals(listOf(id), net.retrieveAsync(RetrieveBookingRequest(customerId = "c1")).getOrThrow().map { it.id })
        val other = net.createAsync(cut.copy(customerId = "c2")).getOrThrow().id
        assertEquals(listOf(other), net.retrieveAsync(RetrieveBookingRequest(bookingId = other)).getOrThrow().map { it.id })
        // Reschedule takes the id, the new date, the new start and the new end, and the booking
        // keeps its id.
        assertEquals(id, net.rescheduleAsync(RescheduleBookingRequest(id, "2025-06-02", "11:00", "12:00")).getOrThrow().id)
        // The stored record is read directly, and the new date is kept under newDate.
        assertEquals("2025-06-02", backend.store.get("bookings", id)!!["newDate"]!!.jsonPrimitive.content)
        assertEquals("c1", net.confirmAsync(id).getOrThrow().customerId)
        assertEquals(id, net.startServiceAsync(StartServiceRequest(id)).getOrThrow().id)
        net.deleteAsync(id).getOrThrow()
        // After deletion, confirming fails with some ApiError, and the test does not fix which
        // subtype.
        assertIs<ApiError>(net.confirmAsync(id).exceptionOrNull())
    }

    @Test
    fun `available slots are those of the service and date`() = runBlocking {
        // The two slots differ only by date, so only the requested date's slot may come back.
        backend.store.put("booking-slots", """{"businessId":"b1","serviceId":"cut","date":"2025-06-01","startTime":"09:00"}""")
        backend.store.put("booking-slots", """{"businessId":"b1","serviceId":"cut","date":"2025-06-02","startTime":"09:00"}""")
        val slots = BookingNetwork.shared().availableSlotsAsync(AvailableSlotsRequest("b1", serviceId = "cut", date = "2025-06-01")).getOrThrow()
        assertEquals(listOf("2025-06-01"), slots.map { it.date })
    }

    @Test
    fun `handler checks slots, conflicts, required fields, cancel policy and status steps`() {
        val h = BookingHandler.shared()
        // A slot is free while currentBookings is below maxBookings: 1 of 2 is free, and 1 of 1 is
        // full.
        assertTrue(h.isSlotAvailable(TimeSlot(maxBookings = 2, currentBookings = 1)))
        assertFalse(h.isSlotAvailable(TimeSlot(maxBookings = 1, currentBookings = 1)))
        val overlapping = cut.copy(startTime = "09:30", endTime = "10:30")
        val touching = cut.copy(startTime = "10:00", endTime = "11:00")
        val cancelled = overlapping.copy(status = "CANCELLED")
        // Only the first candidate conflicts, because 09:30 to 10:30 overlaps 09:00 to 10:00. A
        // booking that starts exactly at 10:00 does not overlap, and cancelled bookings and other
        // providers are ignored.
        assertEquals(listOf(overlapping), h.detectConflicts(cut, listOf(overlapping, touching, cancelled, overlapping.copy(providerId = "p2"))))
        assertEquals(emptyList(), h.validate(cut))
        // AT_HOME bookings need a customerAddress, and cut has none.
        assertEquals(listOf("customerAddress is required for AT_HOME bookings"), h.validate(cut.copy(locationType = "AT_HOME")))
        // All three calls use 24 and a now value one day before the 2025-06-01 09:00 start.
        // NO_CANCEL refuses, a COMPLETED booking is refused even under FREE, and PENALTY allows
        // the cancellation.
        assertFalse(h.canCancel(cut, "NO_CANCEL", 24, "2025-05-31T09:00:00Z"))
        assertFalse(h.canCancel(cut.copy(status = "COMPLETED"), "FREE", 24, "2025-05-31T09:00:00Z"))
        assertTrue(h.canCancel(cut, "PENALTY", 24, "2025-05-31T09:00:00Z"))
        // CONFIRMED steps to IN_PROGRESS, while COMPLETED has no next step and gives null.
        assertEquals("IN_PROGRESS", h.nextStatus("CONFIRMED"))
        assertNull(h.nextStatus("COMPLETED"))
    }
}
