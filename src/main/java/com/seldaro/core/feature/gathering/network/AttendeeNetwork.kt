/*
 * Sends attendee create, bulk-create, update, retrieve, list-by-gathering and delete requests as
 * JSON POSTs and turns every outcome except coroutine cancellation into a Kotlin Result, with an
 * ApiError on failure. Each suspend method follows the same path: resolve the route, POST the
 * body, read a capped response body, branch on HTTP status, blank body and decode success, map
 * thrown exceptions to ApiError kinds, then pass the result through failOnErrorEnvelope. The four
 * writing methods add a fresh Idempotency-Key header, while retrieve and byGathering send none.
 * The deprecated callback methods launch the matching suspend method on the class's own scope and
 * reduce its Result to a nullable value or a Boolean.
 */
package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import com.seldaro.core.network.rest.seldaroClient

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.launch

import org.koin.mp.KoinPlatform

/**
 * Network layer for attendee operations.
 *
 * Routes: /api/attendee/{create, bulk-create, update, retrieve, gathering, delete}
 */
@InternalSeldaroApi
class AttendeeNetwork(
    private val client: HttpClient = seldaroClient
) {
    /**
     * Every decode in this class goes through this single shared Json instance, so its settings
     * decide how all attendee response bodies are parsed.
     */
    private val json = AppJson.json
    /**
     * Used only by the deprecated callback methods below; the suspend methods run in the caller's
     * coroutine and never touch this scope.
     */
    private val scope = gatheringCallbackScope("AttendeeNetwork")

    /**
     * Every path is resolved against the /api/attendee base through SeldaroConfig, so a path like
     * "/create" is relative to that base.
     */
    private fun route(path: String): String = SeldaroConfig.shared().getRestApiEndPointFor("/api/attendee", path)

    // ── Suspend API (preferred) ────────────────────────────────────────────────

    suspend fun createAsync(request: CreateAttendeeRequest): Result<AttendeeResponse> {
        // Created once per call and before the try, so the same key stays on this request; a
        // second call to createAsync gets a different key and is a separate request as far as the
        // Idempotency-Key header is concerned.
        val key = IdempotencyKey.fresh()
        val method = "create"
        val result: Result<AttendeeResponse> = try {
            // All six routes use POST with a JSON body, including the read-only retrieve and
            // gathering lookups.
            val response = client.post(route("/create")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", key)
                setBody(request)
            }
            // Captured before the body is read so the same code can be attached to the
            // empty_response and decode_error failures below.
            val httpCode = response.status.value
            // A failed body read is passed on as-is, without error mapping.
            readCappedResponseBody(response, TAG, method).fold(
                onSuccess = { raw ->
                    if (!response.status.isSuccess()) {
                        // The body is read before the status is checked, so a non-2xx reply's text
                        // is available and apiErrorForErrorBody maps status and body together into
                        // the ApiError.
                        SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, raw))
                    } else if (raw.isBlank()) {
                        // A 2xx reply with a blank or whitespace-only body, for example a 204,
                        // ends here as an empty_response failure instead of reaching the decoder.
                        SeldaroLogger.e(TAG, "$method: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = httpCode
                            )
                        )
                    } else {
                        try {
                            // Uses the explicit serializer, so the shape of AttendeeResponse alone
                            // decides whether the raw text is accepted.
                            val decoded = json.decodeFromString(AttendeeResponse.serializer(), raw)
                            SeldaroLogger.d(TAG, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // Rethrown ahead of the generic Exception clause; without this, a
                            // cancelled coroutine would be reported as a decode_error instead of
                            // stopping.
                            throw e
                        } catch (e: Exception) {
                            // Any other decode exception becomes ApiError.Server with code
                            // decode_error, keeping the 2xx httpCode and the exception message in
                            // the error text.
                            SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${e.message}",
                                    httpCode = httpCode
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            // Must stay the first catch: the Throwable clause at the bottom would otherwise
            // swallow cancellation and return a Network failure, leaving the coroutine running as
            // if nothing happened.
            throw e
        } catch (e: ResponseException) {
            // Raised only if the client is set to throw on non-2xx statuses;
            // apiErrorForResponseException then maps the error, which the in-body status check
            // above would otherwise handle.
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            // Catch clauses are tried top-down, so this one must sit above the broader IOException
            // and Throwable clauses to produce ApiError.Timeout; a null exception message falls
            // back to fixed text.
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            // Connection and stream failures become ApiError.Network with code network_error,
            // keeping the exception as the cause.
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (e: Throwable) {
            // Catch-all for anything not matched above, including Errors; it also yields
            // network_error, so callers cannot tell it from an I/O failure by code alone.
            SeldaroLogger.e(TAG, "$method failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
        // Applied to both successes and the failures built above; the two lambdas read status and
        // message from the decoded body, so any response type used here must expose both fields.
        return result.failOnErrorEnvelope("AttendeeNetwork", "create", { it.status }, { it.message })
    }

    /** Creates several attendees with a single `/bulk-create` POST. */
    suspend fun bulkCreateAsync(
        request: BulkCreateAttendeesRequest
    ): Result<AttendeeListResponse> {
        // Same request and error-mapping path as createAsync; one key covers the whole batch, so
        // the bulk POST is idempotent as a unit, not per attendee.
        val key = IdempotencyKey.fresh()
        val method = "bulkCreate"
        val result: Result<AttendeeListResponse> = try {
            val response = client.post(route("/bulk-create")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", key)
                setBody(request)
            }
            val httpCode = response.status.value
            readCappedResponseBody(response, TAG, method).fold(
                onSuccess = { raw ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, raw))
                    } else if (raw.isBlank()) {
                        SeldaroLogger.e(TAG, "$method: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = httpCode
                            )
                        )
                    } else {
                        try {
                            // The reply is decoded as a single AttendeeListResponse, so a body
                            // that fails to match that shape fails the whole batch as
                            // decode_error.
                            val decoded = json.decodeFromString(AttendeeListResponse.serializer(), raw)
                            SeldaroLogger.d(TAG, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${e.message}",
                                    httpCode = httpCode
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (e: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
        // The literal label must stay in step with the method value above so logs and envelope
        // errors name the same operation.
        return result.failOnErrorEnvelope("AttendeeNetwork", "bulkCreate", { it.status }, { it.message })
    }

    /**
     * Identical in flow to createAsync, but it posts to /update with its own fresh Idempotency-Key
     * and decodes the same AttendeeResponse type.
     */
    suspend fun updateAsync(request: UpdateAttendeeRequest): Result<AttendeeResponse> {
        val key = IdempotencyKey.fresh()
        val method = "update"
        val result: Result<AttendeeResponse> = try {
            val response = client.post(route("/update")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", key)
                setBody(request)
            }
            val httpCode = response.status.value
            readCappedResponseBody(response, TAG, method).fold(
                onSuccess = { raw ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, raw))
                    } else if (raw.isBlank()) {
                        SeldaroLogger.e(TAG, "$method: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = httpCode
                            )
                        )
                    } else {
                        try {
                            val decoded = json.decodeFromString(AttendeeResponse.serializer(), raw)
                            SeldaroLogger.d(TAG, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${e.message}",
                                    httpCode = httpCode
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (e: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
        return result.failOnErrorEnvelope("AttendeeNetwork", "update", { it.status }, { it.message })
    }

    /**
     * A read-only lookup: no Idempotency-Key is generated or sent, unlike the four writing
     * methods.
     */
    suspend fun retrieveAsync(attendeeId: String): Result<AttendeeResponse> {
        val method = "retrieve"
        val result: Result<AttendeeResponse> = try {
            val response = client.post(route("/retrieve")) {
                contentType(ContentType.Application.Json)
                // The id travels inside a JSON body object, not in the URL, matching the POST-only
                // style of every route here.
                setBody(RetrieveByIdRequest(attendeeId))
            }
            val httpCode = response.status.value
            readCappedResponseBody(response, TAG, method).fold(
                onSuccess = { raw ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, raw))
                    } else if (raw.isBlank()) {
                        SeldaroLogger.e(TAG, "$method: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = httpCode
                            )
                        )
                    } else {
                        try {
                            val decoded = json.decodeFromString(AttendeeResponse.serializer(), raw)
                            SeldaroLogger.d(TAG, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${e.message}",
                                    httpCode = httpCode
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (e: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
        // Envelope checking also applies to reads, so a retrieve whose decoded body reports an
        // error status goes through the same failOnErrorEnvelope step as the writes.
        return result.failOnErrorEnvelope("AttendeeNetwork", "retrieve", { it.status }, { it.message })
    }

    /**
     * Lists the attendees of one gathering; like retrieveAsync it sends no idempotency header and
     * differs only in route, request wrapper and the list response type.
     */
    suspend fun byGatheringAsync(gatheringId: String): Result<AttendeeListResponse> {
        val method = "byGathering"
        val result: Result<AttendeeListResponse> = try {
            // The gathering id is wrapped in RetrieveByGatheringIdRequest and posted to /gathering
            // under the /api/attendee base.
            val response = client.post(route("/gathering")) {
                contentType(ContentType.Application.Json)
                setBody(RetrieveByGatheringIdRequest(gatheringId))
            }
            val httpCode = response.status.value
            readCappedResponseBody(response, TAG, method).fold(
                onSuccess = { raw ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, raw))
                    } else if (raw.isBlank()) {
                        SeldaroLogger.e(TAG, "$method: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = httpCode
                            )
                        )
                    } else {
                        try {
                            val decoded = json.decodeFromString(AttendeeListResponse.serializer(), raw)
                            SeldaroLogger.d(TAG, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${e.message}",
                                    httpCode = httpCode
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (e: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
        return result.failOnErrorEnvelope("AttendeeNetwork", "byGathering", { it.status }, { it.message })
    }

    /**
     * Returns Unit on success; the server's acknowledgement is decoded and checked, then dropped
     * before returning.
     */
    suspend fun deleteAsync(attendeeId: String): Result<Unit> {
        val key = IdempotencyKey.fresh()
        val method = "delete"
        // Typed as GatheringAck, not the final Unit, so failOnErrorEnvelope can still read the
        // acknowledgement's status and message.
        val result: Result<GatheringAck> = try {
            val response = client.post(route("/delete")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", key)
                setBody(DeleteByIdRequest(attendeeId))
            }
            val httpCode = response.status.value
            readCappedResponseBody(response, TAG, method).fold(
                onSuccess = { raw ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, raw))
                    } else if (raw.isBlank()) {
                        // Because a 2xx body must be non-blank and decode as GatheringAck, a
                        // delete that returns no body is reported as an empty_response failure.
                        SeldaroLogger.e(TAG, "$method: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = httpCode
                            )
                        )
                    } else {
                        try {
                            // Decoding into GatheringAck gives failOnErrorEnvelope the status and
                            // message it reads, which Unit could not provide.
                            val decoded = json.decodeFromString(GatheringAck.serializer(), raw)
                            SeldaroLogger.d(TAG, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${e.message}",
                                    httpCode = httpCode
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (e: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
        // map runs only on success, turning the checked GatheringAck into Unit; failures pass
        // through unchanged.
        return result.failOnErrorEnvelope("AttendeeNetwork", "delete", { it.status }, { it.message }).map { }
    }

    // ── Legacy callback API (deprecated) ────────────────────────────────────────

    @Deprecated("Use createAsync(request): Result", ReplaceWith("createAsync(request)"))
    fun create(request: CreateAttendeeRequest, onResult: (AttendeeResponse?) -> Unit) {
        // Returns at once; the callback runs later on whichever thread the scope's dispatcher
        // uses, after createAsync completes.
        scope.launch {
            // Exactly one of onSuccess or onFailure fires; every ApiError kind collapses to null,
            // so callback users lose the reason for a failure.
            createAsync(request).onSuccess(onResult).onFailure { onResult(null) }
        }
    }

    /**
     * Kept for source compatibility; ReplaceWith lets the IDE rewrite calls to the
     * Result-returning form.
     */
    @Deprecated("Use bulkCreateAsync(request): Result", ReplaceWith("bulkCreateAsync(request)"))
    fun bulkCreate(request: BulkCreateAttendeesRequest, onResult: (AttendeeListResponse?) -> Unit) {
        scope.launch {
            // A null list here means any failure, including a partial decode or an envelope error,
            // not an empty gathering.
            bulkCreateAsync(request).onSuccess(onResult).onFailure { onResult(null) }
        }
    }

    /**
     * Same pattern as the other callbacks: launch on the class scope and turn a failure into null.
     */
    @Deprecated("Use updateAsync(request): Result", ReplaceWith("updateAsync(request)"))
    fun update(request: UpdateAttendeeRequest, onResult: (AttendeeResponse?) -> Unit) {
        scope.launch {
            // A null passed to onResult cannot be told apart from other failures such as a timeout
            // or an HTTP error.
            updateAsync(request).onSuccess(onResult).onFailure { onResult(null) }
        }
    }

    /**
     * Callers migrating to retrieveAsync gain the ApiError that this wrapper discards.
     */
    @Deprecated("Use retrieveAsync(attendeeId): Result", ReplaceWith("retrieveAsync(attendeeId)"))
    fun retrieve(attendeeId: String, onResult: (AttendeeResponse?) -> Unit) {
        scope.launch {
            // The retrieve request sends no idempotency header, so this wrapper carries none
            // either.
            retrieveAsync(attendeeId).onSuccess(onResult).onFailure { onResult(null) }
        }
    }

    /**
     * Deprecated in favour of byGatheringAsync, which reports the failure reason instead of null.
     */
    @Deprecated("Use byGatheringAsync(gatheringId): Result", ReplaceWith("byGatheringAsync(gatheringId)"))
    fun byGathering(gatheringId: String, onResult: (AttendeeListResponse?) -> Unit) {
        scope.launch {
            // On failure the callback gets null rather than an empty list.
            byGatheringAsync(gatheringId).onSuccess(onResult).onFailure { onResult(null) }
        }
    }

    /**
     * The Boolean form replaces the Unit result: true on success, false on any failure.
     */
    @Deprecated("Use deleteAsync(attendeeId): Result", ReplaceWith("deleteAsync(attendeeId)"))
    fun delete(attendeeId: String, onResult: (Boolean) -> Unit) {
        scope.launch {
            // An empty_response or decode_error from the server also reports false, even though
            // the request reached it.
            deleteAsync(attendeeId).onSuccess { onResult(true) }.onFailure { onResult(false) }
        }
    }

    /**
     * shared() looks up the instance in the root Koin container, so an AttendeeNetwork definition
     * must be registered before the first call, or Koin throws when get() finds no definition.
     */
    companion object {
        /**
         * Passed to every log call and to the shared read and error-mapping helpers, so all output
         * from this class carries the same tag.
         */
        private const val TAG = "AttendeeNetwork"

        /** Resolves [AttendeeNetwork] from the root Koin scope. */
        fun shared(): AttendeeNetwork = KoinPlatform.getKoin().get()
    }
}
