/*
 * Sends attendee-group create, update, lookup, delete and member-change requests as JSON POSTs and
 * turns each outcome, apart from coroutine cancellation, into a Result. Every suspend method
 * follows the same path: it resolves its URL through route, executes the POST, reads a capped
 * body, and then branches on HTTP status, blank body and decode success, while exceptions are
 * mapped to ApiError subtypes by type. Each result then passes through failOnErrorEnvelope before
 * it is returned. The deprecated callback methods launch the matching Async method on a shared
 * scope and reduce any failure to null or false, and shared() fetches the instance from Koin.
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
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.koin.mp.KoinPlatform

/**
 * HTTP client for `/api/attendee-group` endpoints (Ktor client +
 * kotlinx.serialization).
 *
 * Write methods (create / update / delete / addMembers / removeMembers)
 * attach an `Idempotency-Key` header.
 */
@InternalSeldaroApi
class AttendeeGroupNetwork(
    private val client: HttpClient = seldaroClient
) {
    /**
     * Shared decoder used only to parse response bodies; request bodies go through setBody, so
     * their encoding is left to the client's configuration.
     */
    private val json: Json = AppJson.json

    /**
     * Used only by the deprecated callback methods, so coroutines they start belong to this
     * object's scope rather than to the caller's.
     */
    private val scope: CoroutineScope =
        gatheringCallbackScope("AttendeeGroupNetwork")

    /**
     * The endpoint is looked up from SeldaroConfig on every request, not fixed when this object is
     * built. For example, route("/create") resolves "/create" under "/api/attendee-group".
     */
    private fun route(path: String): String =
        SeldaroConfig.shared().getRestApiEndPointFor("/api/attendee-group", path)

    /**
     * The outcome is chosen in this order: a failed body read is passed through unchanged; a
     * non-2xx status becomes apiErrorForErrorBody; a blank 2xx body becomes an empty_response
     * error; otherwise the body is decoded. For example, a 409 with a JSON error body yields
     * apiErrorForErrorBody(409, body), and a 200 whose body is "  " yields
     * ApiError.Server("empty_response", ..., 200).
     */
    suspend fun createAsync(request: CreateAttendeeGroupRequest): Result<AttendeeGroupResponse> {
        // A new key is generated on each call, before the try, so calling createAsync twice for
        // the same request sends two different keys.
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<AttendeeGroupResponse> = try {
            // route is evaluated here on every call, so a SeldaroConfig endpoint change takes
            // effect on the next request without rebuilding this object.
            val response = client.preparePost(route("/create")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }.execute()

            val status = response.status.value
            // The body is read before the status is checked, so error responses still hand their
            // body text to apiErrorForErrorBody; if the read itself fails, that failure becomes
            // the method's result untouched.
            response.readCappedResponseBody("AttendeeGroupNetwork", "create").fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e("AttendeeGroupNetwork", "create: HTTP error ($status)")
                        Result.failure(apiErrorForErrorBody(status, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e("AttendeeGroupNetwork", "create: blank response body")
                        Result.failure(ApiError.Server("empty_response", "Server returned empty response", status))
                    } else {
                        try {
                            // The serializer is passed explicitly, and a decode failure on a 2xx
                            // is reported as ApiError.Server with code decode_error and the
                            // received status, not as a network problem.
                            val decoded = json.decodeFromString(AttendeeGroupResponse.serializer(), body)
                            SeldaroLogger.d("AttendeeGroupNetwork", "create: success")
                            Result.success(decoded)
                        } catch (ce: kotlinx.coroutines.CancellationException) {
                            throw ce
                        } catch (e: Exception) {
                            SeldaroLogger.e("AttendeeGroupNetwork", "create: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", status))
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            // On the JVM this is the same class that kotlinx.coroutines.CancellationException
            // aliases, so cancellation escapes the method instead of being recorded by the
            // Throwable catch at the bottom; it must stay the first catch.
            throw e
        } catch (e: ResponseException) {
            // The status-bearing exception is converted by a shared helper, which is given the tag
            // and operation name.
            Result.failure(apiErrorForResponseException(e, "AttendeeGroupNetwork", "create"))
        } catch (e: HttpRequestTimeoutException) {
            // This catch sits above the IOException one because Ktor's HttpRequestTimeoutException
            // is itself an IOException; swapping them would report timeouts as network_error.
            SeldaroLogger.e("AttendeeGroupNetwork", "create timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e("AttendeeGroupNetwork", "create I/O error: ${e.message}", e)
            // A null exception message falls back to fixed text, so ApiError.Network always
            // receives a non-null message.
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (e: Throwable) {
            // Anything left, including errors raised while building or serializing the request,
            // ends up as network_error with the throwable kept as cause.
            SeldaroLogger.e("AttendeeGroupNetwork", "create failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
        // Runs outside the try, so it sees successes and all the failures built above alike; the
        // two lambdas give it the decoded response's status and message fields.
        return result.failOnErrorEnvelope("AttendeeGroupNetwork", "create", { e -> e.status }, { e -> e.message })
    }

    /**
     * Same pipeline as createAsync, posted to "/update" with its own fresh Idempotency-Key.
     */
    suspend fun updateAsync(request: UpdateAttendeeGroupRequest): Result<AttendeeGroupResponse> {
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<AttendeeGroupResponse> = try {
            val response = client.preparePost(route("/update")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }.execute()

            val status = response.status.value
            response.readCappedResponseBody("AttendeeGroupNetwork", "update").fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e("AttendeeGroupNetwork", "update: HTTP error ($status)")
                        Result.failure(apiErrorForErrorBody(status, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e("AttendeeGroupNetwork", "update: blank response body")
                        Result.failure(ApiError.Server("empty_response", "Server returned empty response", status))
                    } else {
                        try {
                            val decoded = json.decodeFromString(AttendeeGroupResponse.serializer(), body)
                            SeldaroLogger.d("AttendeeGroupNetwork", "update: success")
                            Result.success(decoded)
                        } catch (ce: kotlinx.coroutines.CancellationException) {
                            throw ce
                        } catch (e: Exception) {
                            SeldaroLogger.e("AttendeeGroupNetwork", "update: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", status))
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, "AttendeeGroupNetwork", "update"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e("AttendeeGroupNetwork", "update timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e("AttendeeGroupNetwork", "update I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (e: Throwable) {
            SeldaroLogger.e("AttendeeGroupNetwork", "update failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
        return result.failOnErrorEnvelope("AttendeeGroupNetwork", "update", { e -> e.status }, { e -> e.message })
    }

    /**
     * Unlike the write methods, this sends no Idempotency-Key header, and it decodes a list
     * response rather than a single group.
     */
    suspend fun byGatheringAsync(gatheringId: String): Result<AttendeeGroupListResponse> {
        val result: Result<AttendeeGroupListResponse> = try {
            val response = client.preparePost(route("/gathering")) {
                contentType(ContentType.Application.Json)
                // The bare gatheringId is wrapped in RetrieveByGatheringIdRequest so that the JSON
                // body is an object rather than a plain string.
                setBody(RetrieveByGatheringIdRequest(gatheringId))
            }.execute()

            val status = response.status.value
            response.readCappedResponseBody("AttendeeGroupNetwork", "byGathering").fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e("AttendeeGroupNetwork", "byGathering: HTTP error ($status)")
                        Result.failure(apiErrorForErrorBody(status, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e("AttendeeGroupNetwork", "byGathering: blank response body")
                        Result.failure(ApiError.Server("empty_response", "Server returned empty response", status))
                    } else {
                        try {
                            val decoded = json.decodeFromString(AttendeeGroupListResponse.serializer(), body)
                            SeldaroLogger.d("AttendeeGroupNetwork", "byGathering: success")
                            Result.success(decoded)
                        } catch (ce: kotlinx.coroutines.CancellationException) {
                            throw ce
                        } catch (e: Exception) {
                            SeldaroLogger.e("AttendeeGroupNetwork", "byGathering: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", status))
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, "AttendeeGroupNetwork", "byGathering"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e("AttendeeGroupNetwork", "byGathering timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e("AttendeeGroupNetwork", "byGathering I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (e: Throwable) {
            SeldaroLogger.e("AttendeeGroupNetwork", "byGathering failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
        return result.failOnErrorEnvelope("AttendeeGroupNetwork", "byGathering", { e -> e.status }, { e -> e.message })
    }

    /**
     * The server's GatheringAck is decoded and checked, and then discarded, so callers learn only
     * whether the delete succeeded.
     */
    suspend fun deleteAsync(groupId: String): Result<Unit> {
        val idempotencyKey = IdempotencyKey.fresh()
        // Typed as GatheringAck rather than Unit so that the envelope check below can still read
        // its status and message.
        val result: Result<GatheringAck> = try {
            val response = client.preparePost(route("/delete")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(DeleteAttendeeGroupRequest(groupId))
            }.execute()

            val status = response.status.value
            response.readCappedResponseBody("AttendeeGroupNetwork", "delete").fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e("AttendeeGroupNetwork", "delete: HTTP error ($status)")
                        Result.failure(apiErrorForErrorBody(status, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e("AttendeeGroupNetwork", "delete: blank response body")
                        Result.failure(ApiError.Server("empty_response", "Server returned empty response", status))
                    } else {
                        try {
                            val decoded = json.decodeFromString(GatheringAck.serializer(), body)
                            SeldaroLogger.d("AttendeeGroupNetwork", "delete: success")
                            Result.success(decoded)
                        } catch (ce: kotlinx.coroutines.CancellationException) {
                            throw ce
                        } catch (e: Exception) {
                            SeldaroLogger.e("AttendeeGroupNetwork", "delete: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", status))
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, "AttendeeGroupNetwork", "delete"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e("AttendeeGroupNetwork", "delete timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e("AttendeeGroupNetwork", "delete I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (e: Throwable) {
            SeldaroLogger.e("AttendeeGroupNetwork", "delete failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
        // The map comes after failOnErrorEnvelope on purpose: mapping first would leave a Unit
        // with no status or message for the lambdas to read. A failure passes through map
        // unchanged.
        return result.failOnErrorEnvelope("AttendeeGroupNetwork", "delete", { e -> e.status }, { e -> e.message })
            .map { }
    }

    /**
     * Posts the request to "/add-members" and returns the group as the server reports it after the
     * change.
     */
    suspend fun addMembersAsync(
        request: ModifyGroupMembersRequest
    ): Result<AttendeeGroupResponse> {
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<AttendeeGroupResponse> = try {
            val response = client.preparePost(route("/add-members")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }.execute()

            val status = response.status.value
            response.readCappedResponseBody("AttendeeGroupNetwork", "addMembers").fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e("AttendeeGroupNetwork", "addMembers: HTTP error ($status)")
                        Result.failure(apiErrorForErrorBody(status, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e("AttendeeGroupNetwork", "addMembers: blank response body")
                        Result.failure(ApiError.Server("empty_response", "Server returned empty response", status))
                    } else {
                        try {
                            val decoded = json.decodeFromString(AttendeeGroupResponse.serializer(), body)
                            SeldaroLogger.d("AttendeeGroupNetwork", "addMembers: success")
                            Result.success(decoded)
                        } catch (ce: kotlinx.coroutines.CancellationException) {
                            throw ce
                        } catch (e: Exception) {
                            SeldaroLogger.e("AttendeeGroupNetwork", "addMembers: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", status))
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, "AttendeeGroupNetwork", "addMembers"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e("AttendeeGroupNetwork", "addMembers timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e("AttendeeGroupNetwork", "addMembers I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (e: Throwable) {
            SeldaroLogger.e("AttendeeGroupNetwork", "addMembers failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
        return result.failOnErrorEnvelope("AttendeeGroupNetwork", "addMembers", { e -> e.status }, { e -> e.message })
    }

    /**
     * Shares the request type with addMembersAsync; only the route "/remove-members" and the
     * operation name used in logs differ.
     */
    suspend fun removeMembersAsync(
        request: ModifyGroupMembersRequest
    ): Result<AttendeeGroupResponse> {
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<AttendeeGroupResponse> = try {
            val response = client.preparePost(route("/remove-members")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }.execute()

            val status = response.status.value
            response.readCappedResponseBody("AttendeeGroupNetwork", "removeMembers").fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e("AttendeeGroupNetwork", "removeMembers: HTTP error ($status)")
                        Result.failure(apiErrorForErrorBody(status, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e("AttendeeGroupNetwork", "removeMembers: blank response body")
                        Result.failure(ApiError.Server("empty_response", "Server returned empty response", status))
                    } else {
                        try {
                            val decoded = json.decodeFromString(AttendeeGroupResponse.serializer(), body)
                            SeldaroLogger.d("AttendeeGroupNetwork", "removeMembers: success")
                            Result.success(decoded)
                        } catch (ce: kotlinx.coroutines.CancellationException) {
                            throw ce
                        } catch (e: Exception) {
                            SeldaroLogger.e("AttendeeGroupNetwork", "removeMembers: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", status))
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, "AttendeeGroupNetwork", "removeMembers"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e("AttendeeGroupNetwork", "removeMembers timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e("AttendeeGroupNetwork", "removeMembers I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (e: Throwable) {
            SeldaroLogger.e("AttendeeGroupNetwork", "removeMembers failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
        return result.failOnErrorEnvelope("AttendeeGroupNetwork", "removeMembers", { e -> e.status }, { e -> e.message })
    }

    // MARK: - Deprecated callback shims — bridge to *Async via scope.launch.

    @Deprecated("Use createAsync(request): Result", ReplaceWith("createAsync(request)"))
    fun create(request: CreateAttendeeGroupRequest, onResult: (AttendeeGroupResponse?) -> Unit) {
        // Returns as soon as the coroutine is launched; onResult is called later from inside
        // scope, with null for every failure, so the ApiError detail is lost to callback users.
        scope.launch { createAsync(request).fold(onSuccess = onResult, onFailure = { onResult(null) }) }
    }
    @Deprecated("Use updateAsync(request): Result", ReplaceWith("updateAsync(request)"))
    fun update(request: UpdateAttendeeGroupRequest, onResult: (AttendeeGroupResponse?) -> Unit) {
        scope.launch { updateAsync(request).fold(onSuccess = onResult, onFailure = { onResult(null) }) }
    }
    @Deprecated("Use byGatheringAsync(gatheringId): Result", ReplaceWith("byGatheringAsync(gatheringId)"))
    fun byGathering(gatheringId: String, onResult: (AttendeeGroupListResponse?) -> Unit) {
        // A null here cannot be told apart from any other failure, such as a timeout, an HTTP
        // error or a decode error.
        scope.launch { byGatheringAsync(gatheringId).fold(onSuccess = onResult, onFailure = { onResult(null) }) }
    }
    @Deprecated("Use deleteAsync(groupId): Result", ReplaceWith("deleteAsync(groupId)"))
    fun delete(groupId: String, onResult: (Boolean) -> Unit) {
        // The Unit success maps to true and any failure to false, so an envelope rejection and a
        // network error both report false.
        scope.launch { deleteAsync(groupId).fold(onSuccess = { onResult(true) }, onFailure = { onResult(false) }) }
    }
    @Deprecated("Use addMembersAsync(request): Result", ReplaceWith("addMembersAsync(request)"))
    fun addMembers(request: ModifyGroupMembersRequest, onResult: (AttendeeGroupResponse?) -> Unit) {
        scope.launch { addMembersAsync(request).fold(onSuccess = onResult, onFailure = { onResult(null) }) }
    }
    @Deprecated("Use removeMembersAsync(request): Result", ReplaceWith("removeMembersAsync(request)"))
    fun removeMembers(request: ModifyGroupMembersRequest, onResult: (AttendeeGroupResponse?) -> Unit) {
        scope.launch { removeMembersAsync(request).fold(onSuccess = onResult, onFailure = { onResult(null) }) }
    }

    /**
     * shared() returns whatever Koin holds for this type, so the client in use is the one wired
     * there and not necessarily the default seldaroClient; Koin must already be started with a
     * definition for AttendeeGroupNetwork, otherwise get throws.
     */
    companion object {
        private const val TAG = "AttendeeGroupNetwork"
        /** Resolve from the Koin DI graph. */
        fun shared(): AttendeeGroupNetwork = KoinPlatform.getKoin().get<AttendeeGroupNetwork>()
    }
}
