/*
 * Sends each booking call as a JSON POST under BookingEvent.api and returns its outcome as a
 * Result. Every public call goes through post, which builds the URL and attaches a new
 * Idempotency-Key for each request. The booking and bookings helpers then unwrap the
 * BookingListResponse envelope, keeping either the first payload entry or the whole list.
 * availableSlots decodes its own response type, and delete only checks the envelope's status
 * before dropping the reply.
 */
package com.seldaro.core.feature.booking.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.feature.booking.event.BookingEvent
import com.seldaro.core.feature.booking.model.Booking
import com.seldaro.core.feature.booking.model.TimeSlot
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.safeApiCall
import com.seldaro.core.network.rest.seldaroClient
import com.seldaro.core.network.unwrapEnvelope
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Every request goes through the injected client, which defaults to the shared seldaroClient.
 */
@InternalSeldaroApi
class BookingNetwork(
    private val client: HttpClient = seldaroClient,
) : BaseNetwork(), IBookingNetwork {

    companion object {
        /**
         * Passed to safeApiCall and to every unwrap or fail check, so each logged failure carries
         * this class's tag.
         */
        private const val TAG = "BookingNetwork"

        /**
         * Returns the BookingNetwork registered with SeldaroKoin rather than building a new one.
         */
        fun shared(): BookingNetwork = SeldaroKoin.get()
    }

    /**
     * POSTs [body] as JSON to BookingEvent.api + [route] with a fresh Idempotency-Key and decodes
     * the reply as [E]; HTTP, transport and decode failures come back as ApiError.
     */
    private suspend inline fun <reified B : Any, reified E> post(route: String, body: B, method: String): Result<E> =
        safeApiCall<E>(TAG, method, decoder) {
            // SeldaroConfig is read on every call, so the endpoint in effect when the request is
            // sent is the one used.
            client.post(SeldaroConfig.shared().getRestApiEndPointFor(BookingEvent.api, route)) {
                contentType(ContentType.Application.Json)
                // fresh() runs inside the request builder, so two calls with equal bodies still
                // send different keys.
                header("Idempotency-Key", IdempotencyKey.fresh())
                // Ktor's setBody needs the body's static type, which is why post keeps B reified.
                setBody(body)
            }
        }

    /** The bookings of a BookingListResponse; a non-success status or a missing payload fails. */
    private suspend inline fun <reified B : Any> bookings(route: String, body: B, method: String): Result<List<Booking>> =
        post<B, BookingListResponse>(route, body, method)
            .unwrapEnvelope(TAG, method, { it.status }, { it.message }) { it.payload }

    /** The one booking a single-booking call answers (the first of the payload list). */
    private suspend inline fun <reified B : Any> booking(route: String, body: B, method: String): Result<Booking> =
        post<B, BookingListResponse>(route, body, method)
            .unwrapEnvelope(TAG, method, { it.status }, { it.message }) { it.payload?.firstOrNull() }

    /**
     * If the reply's payload list is empty, firstOrNull yields null and the call fails like one
     * with no payload.
     */
    override suspend fun createAsync(booking: Booking): Result<Booking> =
        booking(BookingEvent.create, CreateBookingRequest(booking), "create")

    /**
     * The only booking call that keeps the whole payload list instead of its first entry.
     */
    override suspend fun retrieveAsync(request: RetrieveBookingRequest): Result<List<Booking>> =
        bookings(BookingEvent.retrieve, request, "retrieve")

    override suspend fun rescheduleAsync(request: RescheduleBookingRequest): Result<Booking> =
        booking(BookingEvent.reschedule, request, "reschedule")

    override suspend fun confirmAsync(bookingId: String): Result<Booking> =
        booking(BookingEvent.confirm, ConfirmBookingRequest(bookingId), "confirm")

    override suspend fun startServiceAsync(request: StartServiceRequest): Result<Booking> =
        booking(BookingEvent.startService, request, "startService")

    /**
     * Decodes AvailableSlotsResponse, so the list of slots is returned directly.
     */
    override suspend fun availableSlotsAsync(request: AvailableSlotsRequest): Result<List<TimeSlot>> =
        post<AvailableSlotsRequest, AvailableSlotsResponse>(BookingEvent.availableSlots, request, "availableSlots")
            .unwrapEnvelope(TAG, "availableSlots", { it.status }, { it.message }) { it.payload }

    /**
     * Only status and message decide the outcome; map drops the decoded reply, so success is Unit
     * even when the payload is empty or absent.
     */
    override suspend fun deleteAsync(bookingId: String): Result<Unit> =
        post<DeleteBookingRequest, BookingListResponse>(BookingEvent.delete, DeleteBookingRequest(bookingId), "delete")
            .failOnErrorEnvelope(TAG, "delete", { it.status }, { it.message })
            .map { }
}
