/*
 * Wraps four POST calls under the live-update API path and turns every outcome into a Kotlin
 * Result carrying an ApiError on failure. Each suspend method builds a JSON request, reads the
 * response body through readCappedResponseBody, decides between HTTP error, blank body, decode
 * failure and success, and maps thrown exceptions to typed errors. Its last step hands the result,
 * with accessors for the decoded status and message, to failOnErrorEnvelope. Deprecated callback
 * variants launch the suspend versions on a shared scope and reduce the Result to a nullable value
 * or a Boolean.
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
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.koin.mp.KoinPlatform
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * POST endpoints under [SeldaroConfig] + `/api/live`.
 */
@InternalSeldaroApi
class LiveUpdateNetwork(
    private val client: HttpClient = seldaroClient,
) {
    /**
     * Parsing uses the app-wide Json configuration, so unknown-key and leniency settings match the
     * rest of the networking layer.
     */
    private val json: Json = AppJson.json
    /**
     * Only the deprecated callback wrappers use this scope; the suspend methods run in the
     * caller's coroutine.
     */
    private val scope = gatheringCallbackScope(TAG)

    /**
     * Joins the fixed "/api/live" prefix with a suffix such as "/broadcast" through the shared
     * config, which supplies the base endpoint.
     */
    private fun route(path: String): String = SeldaroConfig.shared().getRestApiEndPointFor("/api/live", path)

    /**
     * Sends a broadcast and returns the decoded LiveUpdateResponse. Transport errors, non-2xx
     * statuses, empty or undecodable bodies, and an error envelope each come back as a failed
     * Result rather than a thrown exception; only cancellation propagates.
     */
    suspend fun broadcastAsync(request: BroadcastUpdateRequest): Result<LiveUpdateResponse> {
        // The key is created once, before the request is built, so the value in the header stays
        // fixed for this call; each call to broadcastAsync gets a new key.
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<LiveUpdateResponse> = try {
            val response = client.post(route("/broadcast")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            // The status code is captured up front so that every failure branch below can attach
            // it to the ApiError it creates.
            val httpCode = response.status.value
            // A failed body read is passed through unchanged by onFailure. A successful read is
            // checked in order: status, then blankness, then decoding.
            readCappedResponseBody(response, TAG, "broadcast").fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        // A non-2xx response is classified from its body, even when that body is
                        // readable JSON. For example, a 404 with any body goes to
                        // apiErrorForErrorBody(404, body).
                        SeldaroLogger.e(TAG, "broadcast: HTTP error ($httpCode)")
                        Result.failure<LiveUpdateResponse>(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "broadcast: blank response body")
                        Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                    } else {
                        try {
                            Result.success(json.decodeFromString(LiveUpdateResponse.serializer(), body))
                                .also { SeldaroLogger.d(TAG, "broadcast: success") }
                        } catch (c: CancellationException) {
                            throw c
                        } catch (e: Exception) {
                            // Decode failures keep the HTTP code, so a 200 with malformed JSON is
                            // reported as a Server error with code 200.
                            SeldaroLogger.e(TAG, "broadcast: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode))
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (c: CancellationException) {
            throw c
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, "broadcast"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "broadcast timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "broadcast I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "broadcast failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // A decoded 2xx body is still screened here using its status and message fields. Failures
        // from earlier branches are passed in as well.
        return result.failOnErrorEnvelope(TAG, "broadcast", { it.status }, { it.message })
    }

    /**
     * Fetches the live updates for one gathering. This is a read call, so it sends no
     * Idempotency-Key, and it follows the same classification as broadcastAsync.
     */
    suspend fun byGatheringAsync(gatheringId: String): Result<LiveUpdateListResponse> {
        val result: Result<LiveUpdateListResponse> = try {
            val response = client.post(route("/gathering")) {
                contentType(ContentType.Application.Json)
                // The id is wrapped in a JSON object rather than placed in the URL, which is why a
                // read uses POST.
                setBody(RetrieveByGatheringIdRequest(gatheringId = gatheringId))
            }
            val httpCode = response.status.value
            readCappedResponseBody(response, TAG, "byGathering").fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "byGathering: HTTP error ($httpCode)")
                        Result.failure<LiveUpdateListResponse>(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "byGathering: blank response body")
                        Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                    } else {
                        try {
                            Result.success(json.decodeFromString(LiveUpdateListResponse.serializer(), body))
                                .also { SeldaroLogger.d(TAG, "byGathering: success") }
                        } catch (c: CancellationException) {
                            throw c
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "byGathering: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode))
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (c: CancellationException) {
            throw c
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, "byGathering"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "byGathering timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "byGathering I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "byGathering failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        return result.failOnErrorEnvelope(TAG, "byGathering", { it.status }, { it.message })
    }

    /**
     * Fetches the active updates for a gathering. The request shape and error mapping are
     * identical to byGatheringAsync; only the route differs.
     */
    suspend fun activeAsync(gatheringId: String): Result<LiveUpdateListResponse> {
        val result: Result<LiveUpdateListResponse> = try {
            val response = client.post(route("/active")) {
                contentType(ContentType.Application.Json)
                setBody(RetrieveByGatheringIdRequest(gatheringId = gatheringId))
            }
            val httpCode = response.status.value
            // The operation label passed here and in the log calls below is what distinguishes
            // these messages from those of byGathering.
            readCappedResponseBody(response, TAG, "active").fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "active: HTTP error ($httpCode)")
                        Result.failure<LiveUpdateListResponse>(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "active: blank response body")
                        Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                    } else {
                        try {
                            Result.success(json.decodeFromString(LiveUpdateListResponse.serializer(), body))
                                .also { SeldaroLogger.d(TAG, "active: success") }
                        } catch (c: CancellationException) {
                            throw c
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "active: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode))
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (c: CancellationException) {
            throw c
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, "active"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "active timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "active I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "active failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        return result.failOnErrorEnvelope(TAG, "active", { it.status }, { it.message })
    }

    /**
     * Deletes one update and returns Result<Unit>. The server's acknowledgement is decoded and
     * screened but not exposed to the caller.
     */
    suspend fun deleteAsync(updateId: String): Result<Unit> {
        // Like broadcast, delete changes server state, so it carries a per-call Idempotency-Key.
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<GatheringAck> = try {
            val response = client.post(route("/delete")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(DeleteByIdRequest(id = updateId))
            }
            val httpCode = response.status.value
            readCappedResponseBody(response, TAG, "delete").fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "delete: HTTP error ($httpCode)")
                        Result.failure<GatheringAck>(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "delete: blank response body")
                        Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                    } else {
                        try {
                            // GatheringAck must decode, and it must supply the status and message
                            // used by failOnErrorEnvelope, before the delete counts as successful.
                            Result.success(json.decodeFromString(GatheringAck.serializer(), body))
                                .also { SeldaroLogger.d(TAG, "delete: success") }
                        } catch (c: CancellationException) {
                            throw c
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "delete: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode))
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (c: CancellationException) {
            throw c
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, "delete"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "delete timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "delete I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "delete failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // After the envelope check, map discards the acknowledgement, so a success carries Unit
        // and a failure keeps its ApiError.
        return result.failOnErrorEnvelope(TAG, "delete", { it.status }, { it.message })
            .map { }
    }

    /**
     * Each wrapper returns immediately and reports later through onResult. Error details are lost:
     * any failure arrives as null, or as false for delete.
     */
    @Deprecated("Use broadcastAsync(request): Result", ReplaceWith("broadcastAsync(request)"))
    fun broadcast(request: BroadcastUpdateRequest, onResult: (LiveUpdateResponse?) -> Unit) {
        // The callback runs inside the launched coroutine on the shared scope, not on the thread
        // that called broadcast.
        scope.launch { onResult(broadcastAsync(request).getOrNull()) }
    }

    @Deprecated("Use byGatheringAsync(gatheringId): Result", ReplaceWith("byGatheringAsync(gatheringId)"))
    fun byGathering(gatheringId: String, onResult: (LiveUpdateListResponse?) -> Unit) {
        scope.launch { onResult(byGatheringAsync(gatheringId).getOrNull()) }
    }

    @Deprecated("Use activeAsync(gatheringId): Result", ReplaceWith("activeAsync(gatheringId)"))
    fun active(gatheringId: String, onResult: (LiveUpdateListResponse?) -> Unit) {
        scope.launch { onResult(activeAsync(gatheringId).getOrNull()) }
    }

    @Deprecated("Use deleteAsync(updateId): Result", ReplaceWith("deleteAsync(updateId)"))
    fun delete(updateId: String, onResult: (Boolean) -> Unit) {
        // The callback receives true only when the request, the decoding and the envelope check
        // all succeed.
        scope.launch { onResult(deleteAsync(updateId).isSuccess) }
    }

    companion object {
        /**
         * The instance is resolved from the global Koin container, so Koin must already be started
         * with a LiveUpdateNetwork definition, or Koin's get() throws.
         */
        fun shared(): LiveUpdateNetwork = KoinPlatform.getKoin().get()
        /**
         * This tag labels every log line and is passed to the shared helpers so that their
         * messages name this class.
         */
        private const val TAG = "LiveUpdateNetwork"
    }
}
