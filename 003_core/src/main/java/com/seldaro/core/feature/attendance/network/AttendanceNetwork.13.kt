package com.seldaro.core.feature.attendance.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.feature.attendance.model.Attendance
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.safeApiCall
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

// REST client for the attendance endpoints. Holds the generic helper that posts a request
// envelope and maps its result, the response-field mappers used by the async calls, and the
// companion lookup that returns the shared instance.
@InternalSeldaroApi
class AttendanceNetwork(
    private val client: HttpClient = SeldaroKoin.get()
) : BaseNetwork(), IAttendanceNetwork {

    // Posts the body as JSON under /api/attendance with a fresh idempotency key and decodes the reply.
    private suspend inline fun <reified B : Any, reified E> postEnvelope(
        route: String,
        method: String,
        body: B
    ): Result<E> {
        // The key is generated once, outside the request block, so every run of that block sends
        // the same Idempotency-Key instead of minting a new one per attempt.
        val key = IdempotencyKey.fresh()
        // The "AttendanceNetwork" tag and the method name identify this call to safeApiCall; the
        // reply is decoded into E with the decoder.
        return safeApiCall<E>("AttendanceNetwork", method, decoder) {
            // The route is resolved against the "/api/attendance" base through the shared config,
            // so changing the configured endpoint moves every attendance call together.
            client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/attendance", route)) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", key)
                setBody(body)
            }
        }
    }

    // ── Response field accessors ──

    private fun checkInStatus(response: AttendanceCheckInResponse): String = response.status

    /**
     * A blank or whitespace-only message maps to null, so callers see "" and "  " the same as a
     * missing message; the other message accessors follow the same rule.
     */
    private fun checkInMessage(response: AttendanceCheckInResponse): String? =
        response.message?.takeIf { it.isNotBlank() }

    private fun checkInPayload(response: AttendanceCheckInResponse): Attendance? = response.payload

    private fun checkOutStatus(response: CheckOutResponse): String = response.status

    private fun checkOutMessage(response: CheckOutResponse): String? =
        response.message?.takeIf { it.isNotBlank() }

    private fun checkOutPayload(response: CheckOutResponse): Attendance? = response.payload

    private fun createStatus(response: CreateAttendanceResponse): String = response.status

    private fun createMessage(response: CreateAttendanceResponse): String? =
        response.message?.takeIf { it.isNotBlank() }

    private fun createPayload(response: CreateAttendanceResponse): Attendance? = response.payload

    private fun retrieveStatus(response: RetrieveAttendanceResponse): String = response.status

    private fun retrieveMessage(response: RetrieveAttendanceResponse): String? =
        response.message?.takeIf { it.isNotBlank() }

    /**
     * The list may be null when the response carries no payload, which is different from an empty
     * list.
     */
    private fun retrievePayload(response: RetrieveAttendanceResponse): List<Attendance>? =
        response.payload

    private fun updateStatus(response: UpdateAttendanceResponse): String = response.status

    private fun updateMessage(response: UpdateAttendanceResponse): String? =
        response.message?.takeIf { it.isNotBlank() }

    private fun updatePayload(response: UpdateAttendanceResponse): Attendance? = response.payload

    /**
     * The delete response is read only for its status and message.
     */
    private fun deleteStatus(response: DeleteAttendanceResponse): String = response.status

    private fun deleteMessage(response: DeleteAttendanceResponse): String? =
        response.message?.takeIf { it.isNotBlank() }

    private fun bulkMarkStatus(response: BulkMarkResponse): String = response.status

    private fun bulkMarkMessage(response: BulkMarkResponse): String? =
        response.message?.takeIf { it.isNotBlank() }

    private fun bulkMarkPayload(response: BulkMarkResponse): List<Attendance>? = response.payload

    private fun teamAttendanceStatus(response: TeamAttendanceResponse): String = response.status

    private fun teamAttendanceMessage(response: TeamAttendanceResponse): String? =
        response.message?.takeIf { it.isNotBlank() }

    private fun teamAttendancePayload(response: TeamAttendanceResponse): List<Attendance>? =
        response.payload

    private fun statsStatus(response: AttendanceStatsResponse): String = response.status

    private fun statsMessage(response: AttendanceStatsResponse): String? =
        response.message?.takeIf { it.isNotBlank() }

    /**
     * Stats come back as an untyped map whose values may be null, so readers must check the type
     * and presence of each entry.
     */
    private fun statsPayload(response: AttendanceStatsResponse): Map<String, Any?>? =
        response.payload

    private fun regularizeStatus(response: RegularizeAttendanceResponse): String = response.status

    private fun regularizeMessage(response: RegularizeAttendanceResponse): String? =
        response.message?.takeIf { it.isNotBlank() }

    private fun regularizePayload(response: RegularizeAttendanceResponse): Attendance? =
        response.payload

    companion object {
        /**
         * Returns the instance held by Koin rather than building one, so callers share whatever
         * HttpClient that instance was created with.
         */
        public fun shared(): AttendanceNetwork = SeldaroKoin.get()
    }
}
