/*
 * Wraps the gathering-event REST routes as suspend calls that each return a Kotlin Result, and
 * adds deprecated callback variants built on top of them. Every Async method follows one pipeline:
 * build a JSON POST to a URL from route(), then read the body through readCappedResponseBody. A
 * non-2xx status, a blank body or an undecodable body becomes an ApiError, and thrown exceptions
 * are mapped to ApiError types. The Result then passes through failOnErrorEnvelope, using the
 * decoded object's status and message. Create, update and delete attach a fresh Idempotency-Key
 * header per call, while retrieve and byGathering send none. The callback methods launch the
 * matching Async method on the class's scope and reduce its Result to a nullable value or a
 * Boolean, so the error is discarded.
 */
package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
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
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

// ═══════════════════════════════════════════════════════════════
// Gathering-event wire services over the Seldaro Gathering backend.
// Backbone route template is "/api/gathering-event" (singular).
// Relative paths handed to [SeldaroConfig.getRestApiEndPointFor]
// begin with "/".
//
// Each call routes through the [failOnErrorEnvelope] normalizer so a
// response envelope carrying error-status metadata becomes a typed
// failure rather than a silent success.
//
// HTTP I/O defaults to the shared [seldaroClient].
// ═══════════════════════════════════════════════════════════════

@InternalSeldaroApi
class GatheringEventNetwork(
    private val client: HttpClient = seldaroClient,
) {

    // Configured Json from AppJson for response decoding.
    private val json = AppJson.json

    /**
     * The companion holds only the DI lookup. Constructing GatheringEventNetwork directly skips it
     * and uses the constructor's client instead.
     */
    companion object {
        /**
         * Resolved from SeldaroKoin, so the instance and its client are whatever the DI graph
         * registers, not necessarily the default seldaroClient.
         */
        fun shared(): GatheringEventNetwork =
            SeldaroKoin.get()
    }

    /**
     * Coroutine scope used by every deprecated callback method. Callbacks run on whatever context
     * gatheringCallbackScope supplies, not on the caller's context.
     */
    private val scope = gatheringCallbackScope("GatheringEventNetwork")
    /**
     * Log tag, also passed to readCappedResponseBody and apiErrorForResponseException. The
     * failOnErrorEnvelope calls pass the same text as a separate literal, so renaming one does not
     * rename the other.
     */
    private val TAG = "GatheringEventNetwork"

    /**
     * Builds the full URL for a relative path under the gathering-event base: route("/create")
     * asks getRestApiEndPointFor("/api/gathering-event", "/create"). SeldaroConfig.shared() is
     * read on every call, so each request uses the config current at that moment.
     */
    private fun route(path: String): String =
        SeldaroConfig.shared()
            .getRestApiEndPointFor("/api/gathering-event", path)

    // ─────────────────────────────────────────────────────────
    // create
    // ─────────────────────────────────────────────────────────

    suspend fun createAsync(request: CreateGatheringEventRequest): Result<GatheringEventResponse> {
        // One key is minted per call and reused for nothing else, so a caller that calls
        // createAsync again after a failure sends a different key.
        val idempotencyKey = IdempotencyKey.fresh()
        // raw holds the transport-level outcome. Every branch below yields a Result instead of
        // throwing, except cancellation, so the envelope check at the end always has a value to
        // inspect.
        val raw: Result<GatheringEventResponse> = try {
            // The call label lets the early-exit branches return a failure Result from this block
            // straight into raw. The remaining steps are skipped without leaving createAsync.
            run call@{
                val response = client.request {
                    method = HttpMethod.Post
                    url(route("/create"))
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
                // The status code is captured before the body is read so it can be attached to the
                // empty_response and decode_error failures below.
                val httpCode = response.status.value
                // A failure from readCappedResponseBody is returned as it is, before the status is
                // checked. So a non-2xx reply whose body cannot be read reports the read failure,
                // not the HTTP status.
                val body = response.readCappedResponseBody(TAG, "create").getOrElse { return@call Result.failure(it) }

                // Non-2xx replies are converted from their body, and decoding is never attempted.
                // For example, a 404 with a JSON error body becomes apiErrorForErrorBody(404,
                // body).
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(TAG, "create: HTTP error ($httpCode)")
                    return@call Result.failure(apiErrorForErrorBody(httpCode, body))
                }
                // isBlank treats an empty 2xx body and a whitespace-only one alike. For example, a
                // 200 with "  " fails as empty_response carrying httpCode 200 instead of reaching
                // the decoder.
                if (body.isBlank()) {
                    SeldaroLogger.e(TAG, "create: blank response body")
                    return@call Result.failure(
                        ApiError.Server(code = "empty_response", message = "Server returned empty response", httpCode = httpCode),
                    )
                }
                // Decode errors are caught inside the block so they become decode_error with the
                // HTTP code. Otherwise they would fall to the outer Throwable handler and be
                // labelled network_error.
                try {
                    val decoded = json.decodeFromString(GatheringEventResponse.serializer(), body)
                    SeldaroLogger.d(TAG, "create: success")
                    Result.success(decoded)
                } catch (ce: CancellationException) { throw ce } catch (e: Exception) {
                    SeldaroLogger.e(TAG, "create: 2xx body failed to decode: ${e.message}", e)
                    Result.failure(ApiError.Server(code = "decode_error", message = "Response could not be decoded: ${e.message}", httpCode = httpCode))
                }
            }
        } catch (ce: CancellationException) {
            // Cancellation is rethrown first, because the Throwable handler below would otherwise
            // turn a cancelled coroutine into a network failure. On the JVM this
            // java.util.concurrent type is the one kotlinx.coroutines uses for cancellation.
            throw ce
        } catch (e: ResponseException) {
            // Covers a client that throws on a non-2xx status instead of returning the response.
            // The status check inside the block handles the returning case.
            Result.failure(e.apiErrorForResponseException(TAG, "create"))
        } catch (e: HttpRequestTimeoutException) {
            // This handler comes before IOException because Ktor's request-timeout exception is an
            // IOException subtype. Swapping the order would report timeouts as network_error.
            SeldaroLogger.e(TAG, "create timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(cause = e, message = e.message ?: "Request timed out"))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "create I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", cause = e, message = e.message ?: "Network I/O error"))
        } catch (t: Throwable) {
            // Last resort: any other Throwable, Errors included, becomes a network_error failure.
            // As a result, createAsync returns a Result for everything except cancellation.
            SeldaroLogger.e(TAG, "create failed: ${t.message}", t)
            Result.failure(ApiError.Network(code = "network_error", cause = t, message = t.message ?: "Network request failed"))
        }
        // The two lambdas tell failOnErrorEnvelope where the status and message fields sit on
        // GatheringEventResponse. A body that decoded cleanly can still turn into a failure at
        // this step.
        return raw.failOnErrorEnvelope("GatheringEventNetwork", "create", { it.status }, { it.message })
    }

    /**
     * Callback shim around createAsync. New code should call the Async form, which keeps the
     * ApiError.
     */
    @Deprecated("Use createAsync(request): Result", ReplaceWith("createAsync(request)"))
    fun create(request: CreateGatheringEventRequest, onResult: (GatheringEventResponse?) -> Unit) {
        // Returns at once while the request runs in scope. onResult is called later, or never if
        // the coroutine is cancelled first, since cancellation is rethrown rather than mapped to a
        // Result.
        scope.launch {
            val r = createAsync(request)
            // Every failure kind, from a timeout to a decode error, collapses to null, so the
            // callback cannot tell them apart.
            if (r.isSuccess) onResult(r.getOrThrow()) else onResult(null)
        }
    }

    // ─────────────────────────────────────────────────────────
    // update
    // ─────────────────────────────────────────────────────────

    suspend fun updateAsync(request: UpdateGatheringEventRequest): Result<GatheringEventResponse> {
        // The key is fresh per call, as in createAsync, so an update repeated after a failure
        // carries a new key.
        val idempotencyKey = IdempotencyKey.fresh()
        // Same pipeline as createAsync; only the route, the request type and the operation name in
        // the logs differ.
        val raw: Result<GatheringEventResponse> = try {
            run call@{
                val response = client.request {
                    method = HttpMethod.Post
                    url(route("/update"))
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
                val httpCode = response.status.value
                val body = response.readCappedResponseBody(TAG, "update").getOrElse { return@call Result.failure(it) }

                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(TAG, "update: HTTP error ($httpCode)")
                    return@call Result.failure(apiErrorForErrorBody(httpCode, body))
                }
                if (body.isBlank()) {
                    SeldaroLogger.e(TAG, "update: blank response body")
                    return@call Result.failure(
                        ApiError.Server(code = "empty_response", message = "Server returned empty response", httpCode = httpCode),
                    )
                }
                try {
                    val decoded = json.decodeFromString(GatheringEventResponse.serializer(), body)
                    SeldaroLogger.d(TAG, "update: success")
                    Result.success(decoded)
                } catch (ce: CancellationException) { throw ce } catch (e: Exception) {
                    SeldaroLogger.e(TAG, "update: 2xx body failed to decode: ${e.message}", e)
                    Result.failure(ApiError.Server(code = "decode_error", message = "Response could not be decoded: ${e.message}", httpCode = httpCode))
                }
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: ResponseException) {
            Result.failure(e.apiErrorForResponseException(TAG, "update"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "update timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(cause = e, message = e.message ?: "Request timed out"))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "update I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", cause = e, message = e.message ?: "Network I/O error"))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "update failed: ${t.message}", t)
            Result.failure(ApiError.Network(code = "network_error", cause = t, message = t.message ?: "Network request failed"))
        }
        return raw.failOnErrorEnvelope("GatheringEventNetwork", "update", { it.status }, { it.message })
    }

    @Deprecated("Use updateAsync(request): Result", ReplaceWith("updateAsync(request)"))
    fun update(request: UpdateGatheringEventRequest, onResult: (GatheringEventResponse?) -> Unit) {
        // Like create, any failure reaches onResult as null, and nothing is delivered if the scope
        // is cancelled.
        scope.launch {
            val r = updateAsync(request)
            if (r.isSuccess) onResult(r.getOrThrow()) else onResult(null)
        }
    }

    // ─────────────────────────────────────────────────────────
    // retrieve
    // ─────────────────────────────────────────────────────────

    suspend fun retrieveAsync(eventId: String): Result<GatheringEventResponse> {
        // No Idempotency-Key header is sent here or in byGatheringAsync; only create, update and
        // delete send one.
        val raw: Result<GatheringEventResponse> = try {
            run call@{
                val response = client.request {
                    // Uses POST with the id in a JSON body rather than a GET with the id in the
                    // URL.
                    method = HttpMethod.Post
                    url(route("/retrieve"))
                    contentType(ContentType.Application.Json)
                    // The id is wrapped in RetrieveByIdRequest. An empty eventId is sent as it is,
                    // with no local check.
                    setBody(RetrieveByIdRequest(id = eventId))
                }
                val httpCode = response.status.value
                val body = response.readCappedResponseBody(TAG, "retrieve").getOrElse { return@call Result.failure(it) }

                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(TAG, "retrieve: HTTP error ($httpCode)")
                    return@call Result.failure(apiErrorForErrorBody(httpCode, body))
                }
                if (body.isBlank()) {
                    SeldaroLogger.e(TAG, "retrieve: blank response body")
                    return@call Result.failure(
                        ApiError.Server(code = "empty_response", message = "Server returned empty response", httpCode = httpCode),
                    )
                }
                try {
                    val decoded = json.decodeFromString(GatheringEventResponse.serializer(), body)
                    SeldaroLogger.d(TAG, "retrieve: success")
                    Result.success(decoded)
                } catch (ce: CancellationException) { throw ce } catch (e: Exception) {
                    SeldaroLogger.e(TAG, "retrieve: 2xx body failed to decode: ${e.message}", e)
                    Result.failure(ApiError.Server(code = "decode_error", message = "Response could not be decoded: ${e.message}", httpCode = httpCode))
                }
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: ResponseException) {
            Result.failure(e.apiErrorForResponseException(TAG, "retrieve"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "retrieve timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(cause = e, message = e.message ?: "Request timed out"))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "retrieve I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", cause = e, message = e.message ?: "Network I/O error"))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "retrieve failed: ${t.message}", t)
            Result.failure(ApiError.Network(code = "network_error", cause = t, message = t.message ?: "Network request failed"))
        }
        return raw.failOnErrorEnvelope("GatheringEventNetwork", "retrieve", { it.status }, { it.message })
    }

    @Deprecated("Use retrieveAsync(eventId): Result", ReplaceWith("retrieveAsync(eventId)"))
    fun retrieve(eventId: String, onResult: (GatheringEventResponse?) -> Unit) {
        scope.launch {
            val r = retrieveAsync(eventId)
            // A successful retrieve hands the decoded event to onResult; any failure gives null.
            if (r.isSuccess) onResult(r.getOrThrow()) else onResult(null)
        }
    }

    // ─────────────────────────────────────────────────────────
    // byGathering
    // ─────────────────────────────────────────────────────────

    suspend fun byGatheringAsync(gatheringId: String): Result<GatheringEventListResponse> {
        // Decodes into GatheringEventListResponse but runs the same status, blank-body and decode
        // checks as the single-event calls.
        val raw: Result<GatheringEventListResponse> = try {
            run call@{
                val response = client.request {
                    method = HttpMethod.Post
                    // The route suffix is "/gathering", while the method name and the logged
                    // operation name are byGathering.
                    url(route("/gathering"))
                    contentType(ContentType.Application.Json)
                    // gatheringId is sent inside a RetrieveByGatheringIdRequest body with no local
                    // validation.
                    setBody(RetrieveByGatheringIdRequest(gatheringId = gatheringId))
                }
                val httpCode = response.status.value
                val body = response.readCappedResponseBody(TAG, "byGathering").getOrElse { return@call Result.failure(it) }

                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(TAG, "byGathering: HTTP error ($httpCode)")
                    return@call Result.failure(apiErrorForErrorBody(httpCode, body))
                }
                if (body.isBlank()) {
                    SeldaroLogger.e(TAG, "byGathering: blank response body")
                    return@call Result.failure(
                        ApiError.Server(code = "empty_response", message = "Server returned empty response", httpCode = httpCode),
                    )
                }
                try {
                    val decoded = json.decodeFromString(GatheringEventListResponse.serializer(), body)
                    SeldaroLogger.d(TAG, "byGathering: success")
                    Result.success(decoded)
                } catch (ce: CancellationException) { throw ce } catch (e: Exception) {
                    SeldaroLogger.e(TAG, "byGathering: 2xx body failed to decode: ${e.message}", e)
                    Result.failure(ApiError.Server(code = "decode_error", message = "Response could not be decoded: ${e.message}", httpCode = httpCode))
                }
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: ResponseException) {
            Result.failure(e.apiErrorForResponseException(TAG, "byGathering"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "byGathering timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(cause = e, message = e.message ?: "Request timed out"))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "byGathering I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", cause = e, message = e.message ?: "Network I/O error"))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "byGathering failed: ${t.message}", t)
            Result.failure(ApiError.Network(code = "network_error", cause = t, message = t.message ?: "Network request failed"))
        }
        // Here failOnErrorEnvelope reads status and message from the list response rather than
        // from a single event.
        return raw.failOnErrorEnvelope("GatheringEventNetwork", "byGathering", { it.status }, { it.message })
    }

    @Deprecated("Use byGatheringAsync(gatheringId): Result", ReplaceWith("byGatheringAsync(gatheringId)"))
    fun byGathering(gatheringId: String, onResult: (GatheringEventListResponse?) -> Unit) {
        scope.launch {
            val r = byGatheringAsync(gatheringId)
            if (r.isSuccess) onResult(r.getOrThrow()) else onResult(null)
        }
    }

    // ─────────────────────────────────────────────────────────
    // delete
    // ─────────────────────────────────────────────────────────

    suspend fun deleteAsync(eventId: String, gatheringId: String): Result<Unit> {
        // Delete sends a key too, making create, update and delete the three calls that carry an
        // Idempotency-Key header.
        val idempotencyKey = IdempotencyKey.fresh()
        // raw is typed on the acknowledgement body; the Unit view is produced only after the
        // envelope check.
        val raw: Result<GatheringAck> = try {
            run call@{
                val response = client.request {
                    method = HttpMethod.Post
                    url(route("/delete"))
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    // Both ids travel together in DeleteGatheringEventRequest, and neither is
                    // checked for blank here.
                    setBody(DeleteGatheringEventRequest(eventId = eventId, gatheringId = gatheringId))
                }
                val httpCode = response.status.value
                val body = response.readCappedResponseBody(TAG, "delete").getOrElse { return@call Result.failure(it) }

                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(TAG, "delete: HTTP error ($httpCode)")
                    return@call Result.failure(apiErrorForErrorBody(httpCode, body))
                }
                // A 2xx delete must still return a non-blank body. A 204 with no content passes
                // isSuccess but fails here as empty_response with httpCode 204.
                if (body.isBlank()) {
                    SeldaroLogger.e(TAG, "delete: blank response body")
                    return@call Result.failure(
                        ApiError.Server(code = "empty_response", message = "Server returned empty response", httpCode = httpCode),
                    )
                }
                try {
                    // The acknowledgement is decoded only so that failOnErrorEnvelope can read its
                    // status and message fields.
                    val decoded = json.decodeFromString(GatheringAck.serializer(), body)
                    SeldaroLogger.d(TAG, "delete: success")
                    Result.success(decoded)
                } catch (ce: CancellationException) { throw ce } catch (e: Exception) {
                    SeldaroLogger.e(TAG, "delete: 2xx body failed to decode: ${e.message}", e)
                    Result.failure(ApiError.Server(code = "decode_error", message = "Response could not be decoded: ${e.message}", httpCode = httpCode))
                }
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: ResponseException) {
            Result.failure(e.apiErrorForResponseException(TAG, "delete"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "delete timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(cause = e, message = e.message ?: "Request timed out"))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "delete I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", cause = e, message = e.message ?: "Network I/O error"))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "delete failed: ${t.message}", t)
            Result.failure(ApiError.Network(code = "network_error", cause = t, message = t.message ?: "Network request failed"))
        }
        // map { } runs after failOnErrorEnvelope, so an ack whose status marks an error still
        // fails. On success the ack is dropped and only Unit is returned.
        return raw.failOnErrorEnvelope("GatheringEventNetwork", "delete", { it.status }, { it.message }).map { }
    }

    /**
     * Callback shim around deleteAsync that reports a Boolean instead of a value.
     */
    @Deprecated("Use deleteAsync(eventId, gatheringId): Result", ReplaceWith("deleteAsync(eventId, gatheringId)"))
    fun delete(eventId: String, gatheringId: String, onResult: (Boolean) -> Unit) {
        scope.launch {
            val r = deleteAsync(eventId, gatheringId)
            // false covers every failure kind, including an error envelope in the ack. true means
            // the whole pipeline passed.
            if (r.isSuccess) onResult(true) else onResult(false)
        }
    }

}
