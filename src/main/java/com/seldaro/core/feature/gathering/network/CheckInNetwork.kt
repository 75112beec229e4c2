/*
 * Sends check-in requests (scan, manual entry, head-count amendment, stats and live list) as JSON
 * POSTs to the check-in API and turns each reply into a Kotlin Result. Every suspend method
 * follows the same path: build the URL with route, execute the POST, read a size-capped body, and
 * pick a failure by HTTP status, blank body or decode error, or else decode the typed response.
 * Thrown exceptions are mapped to ApiError values, except coroutine cancellation, which is
 * rethrown. The outcome then goes through failOnErrorEnvelope before it is returned. The
 * deprecated callback methods launch the matching suspend method on a shared scope and reduce its
 * Result to a value or null.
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
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import org.koin.mp.KoinPlatform
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Network client for the `/api/checkin/` endpoints (scan / manual /
 * heads / stats / live).
 */
@InternalSeldaroApi
public class CheckInNetwork constructor(
    private val client: HttpClient = seldaroClient,
) {
    /**
     * One shared decoder for every 2xx body this class reads, so all five endpoints parse JSON
     * with the same settings.
     */
    private val json = AppJson.json
    /**
     * Coroutine scope used only by the deprecated callback methods; the suspend methods run in the
     * caller's coroutine and never touch it.
     */
    private val scope = gatheringCallbackScope("CheckInNetwork")

    /**
     * SeldaroConfig.shared() is read again on every call, so the base URL comes from the
     * configuration current at request time. For example, route("/scan") asks the config for the
     * endpoint built from "/api/checkin" and "/scan".
     */
    private fun route(path: String): String =
        SeldaroConfig.shared().getRestApiEndPointFor("/api/checkin", path)

    /**
     * Submits a scanned check-in. On success the Result holds the decoded CheckInResponse.
     * Otherwise it holds an ApiError from the status, empty-body, decode or exception branches,
     * possibly further changed by failOnErrorEnvelope.
     */
    public suspend fun scanAsync(request: ScanCheckInRequest): Result<CheckInResponse> {
        // A new key is made on each call to scanAsync. It is reused only if the client itself
        // repeats this one prepared request, never across separate calls to this method.
        val idempotencyKey = IdempotencyKey.fresh()
        // Every branch of the try yields a Result, so exceptions never escape this method, apart
        // from cancellation.
        val result: Result<CheckInResponse> = try {
            // preparePost plus execute, rather than a plain post, leaves the response open while
            // readCappedResponseBody reads it inside this block.
            client.preparePost(route("/scan")) {
                contentType(ContentType.Application.Json)
                // The idempotency header is sent only by the scan, manual and heads calls; the
                // stats and live calls send none.
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }.execute().let { response ->
                val code = response.status.value
                // The body comes back as a Result<String>. A read failure skips the when below and
                // is passed on unchanged through onFailure.
                response.readCappedResponseBody("CheckInNetwork", "scan").fold(
                    onSuccess = { body ->
                        when {
                            // The status is checked before blankness, so a 500 with an empty body
                            // still goes to apiErrorForErrorBody(500, "") and does not become
                            // empty_response.
                            !response.status.isSuccess() -> {
                                SeldaroLogger.e("CheckInNetwork", "scan: HTTP error ($code)")
                                Result.failure(apiErrorForErrorBody(code, body))
                            }
                            // Only reached for 2xx. A 200 or 204 whose body is empty or only
                            // whitespace becomes ApiError.Server("empty_response", ..., code),
                            // with the actual status code kept.
                            body.isBlank() -> {
                                SeldaroLogger.e("CheckInNetwork", "scan: blank response body")
                                Result.failure(ApiError.Server("empty_response", "Server returned empty response", code))
                            }
                            else -> try {
                                // The decoded object goes into Result.success. The debug log
                                // inside also runs only after decoding has succeeded.
                                Result.success(json.decodeFromString<CheckInResponse>(body).also {
                                    SeldaroLogger.d("CheckInNetwork", "scan: success")
                                })
                            } catch (cancel: CancellationException) {
                                throw cancel
                            } catch (decodeError: Exception) {
                                // For example, a 200 body of "{" fails to decode and becomes
                                // ApiError.Server("decode_error", "Response could not be decoded:
                                // ...", 200).
                                SeldaroLogger.e("CheckInNetwork", "scan: 2xx body failed to decode: ${decodeError.message}", decodeError)
                                Result.failure(
                                    ApiError.Server(
                                        "decode_error",
                                        "Response could not be decoded: ${decodeError.message}",
                                        code,
                                    )
                                )
                            }
                        }
                    },
                    onFailure = { Result.failure(it) },
                )
            }
        } catch (cancel: CancellationException) {
            // Rethrowing keeps structured cancellation intact; wrapping it in a Result would let
            // the caller continue after being cancelled.
            throw cancel
        } catch (responseError: ResponseException) {
            // This covers ResponseException, which Ktor throws for error statuses when response
            // validation is enabled on the client. The extension turns it into an ApiError, using
            // the class name and "scan" as labels.
            Result.failure(responseError.apiErrorForResponseException("CheckInNetwork", "scan"))
        } catch (timeout: HttpRequestTimeoutException) {
            // This handler comes before the IOException and Throwable handlers, so a request
            // timeout is reported as ApiError.Timeout and not as a generic network error.
            SeldaroLogger.e("CheckInNetwork", "scan timed out: ${timeout.message}", timeout)
            Result.failure(ApiError.Timeout(message = timeout.message ?: "Request timed out", cause = timeout))
        } catch (ioError: IOException) {
            // Other I/O failures, such as a dropped connection, map to ApiError.Network with code
            // "network_error". If the exception has no message, a fixed text is used instead.
            SeldaroLogger.e("CheckInNetwork", "scan I/O error: ${ioError.message}", ioError)
            Result.failure(ApiError.Network("network_error", ioError.message ?: "Network I/O error", ioError))
        } catch (throwable: Throwable) {
            // Catch-all for everything else the request can throw. The error code stays
            // "network_error", so callers cannot tell this case from I/O errors by code alone.
            SeldaroLogger.e("CheckInNetwork", "scan failed: ${throwable.message}", throwable)
            Result.failure(ApiError.Network("network_error", throwable.message ?: "Network request failed", throwable))
        }
        // Both successes and failures pass through failOnErrorEnvelope. It gets selectors for the
        // response's status and message fields, so a decoded body can still be checked at envelope
        // level before the caller sees it.
        return failOnErrorEnvelope(result, "CheckInNetwork", "scan", { it.status }, { it.message })
    }

    /**
     * Same request and error steps as scanAsync, but posted to "/manual", with the same
     * ScanCheckInRequest type and "manual" as the log and error label.
     */
    public suspend fun manualAsync(request: ScanCheckInRequest): Result<CheckInResponse> {
        // Like the scan key, this is generated once per manualAsync call, so two calls for the
        // same attendee carry different keys.
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<CheckInResponse> = try {
            client.preparePost(route("/manual")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }.execute().let { response ->
                val code = response.status.value
                // The "manual" label here and in the log lines below is the only thing that
                // separates these failures from scan failures in the logs.
                response.readCappedResponseBody("CheckInNetwork", "manual").fold(
                    onSuccess = { body ->
                        when {
                            !response.status.isSuccess() -> {
                                SeldaroLogger.e("CheckInNetwork", "manual: HTTP error ($code)")
                                Result.failure(apiErrorForErrorBody(code, body))
                            }
                            body.isBlank() -> {
                                SeldaroLogger.e("CheckInNetwork", "manual: blank response body")
                                Result.failure(ApiError.Server("empty_response", "Server returned empty response", code))
                            }
                            else -> try {
                                Result.success(json.decodeFromString<CheckInResponse>(body).also {
                                    SeldaroLogger.d("CheckInNetwork", "manual: success")
                                })
                            } catch (cancel: CancellationException) {
                                throw cancel
                            } catch (decodeError: Exception) {
                                SeldaroLogger.e("CheckInNetwork", "manual: 2xx body failed to decode: ${decodeError.message}", decodeError)
                                Result.failure(
                                    ApiError.Server(
                                        "decode_error",
                                        "Response could not be decoded: ${decodeError.message}",
                                        code,
                                    )
                                )
                            }
                        }
                    },
                    onFailure = { Result.failure(it) },
                )
            }
        } catch (cancel: CancellationException) {
            throw cancel
        } catch (responseError: ResponseException) {
            Result.failure(responseError.apiErrorForResponseException("CheckInNetwork", "manual"))
        } catch (timeout: HttpRequestTimeoutException) {
            SeldaroLogger.e("CheckInNetwork", "manual timed out: ${timeout.message}", timeout)
            Result.failure(ApiError.Timeout(message = timeout.message ?: "Request timed out", cause = timeout))
        } catch (ioError: IOException) {
            SeldaroLogger.e("CheckInNetwork", "manual I/O error: ${ioError.message}", ioError)
            Result.failure(ApiError.Network("network_error", ioError.message ?: "Network I/O error", ioError))
        } catch (throwable: Throwable) {
            SeldaroLogger.e("CheckInNetwork", "manual failed: ${throwable.message}", throwable)
            Result.failure(ApiError.Network("network_error", throwable.message ?: "Network request failed", throwable))
        }
        return failOnErrorEnvelope(result, "CheckInNetwork", "manual", { it.status }, { it.message })
    }

    /**
     * Posts an AmendHeadCountRequest to "/heads" and decodes the same CheckInResponse type as scan
     * and manual. Error handling matches scanAsync, with the label "heads".
     */
    public suspend fun amendHeadCountAsync(request: AmendHeadCountRequest): Result<CheckInResponse> {
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<CheckInResponse> = try {
            client.preparePost(route("/heads")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }.execute().let { response ->
                val code = response.status.value
                // The label is "heads", the path name, not the method name, so log searches should
                // use that word.
                response.readCappedResponseBody("CheckInNetwork", "heads").fold(
                    onSuccess = { body ->
                        when {
                            !response.status.isSuccess() -> {
                                SeldaroLogger.e("CheckInNetwork", "heads: HTTP error ($code)")
                                Result.failure(apiErrorForErrorBody(code, body))
                            }
                            body.isBlank() -> {
                                SeldaroLogger.e("CheckInNetwork", "heads: blank response body")
                                Result.failure(ApiError.Server("empty_response", "Server returned empty response", code))
                            }
                            else -> try {
                                Result.success(json.decodeFromString<CheckInResponse>(body).also {
                                    SeldaroLogger.d("CheckInNetwork", "heads: success")
                                })
                            } catch (cancel: CancellationException) {
                                throw cancel
                            } catch (decodeError: Exception) {
                                SeldaroLogger.e("CheckInNetwork", "heads: 2xx body failed to decode: ${decodeError.message}", decodeError)
                                Result.failure(
                                    ApiError.Server(
                                        "decode_error",
                                        "Response could not be decoded: ${decodeError.message}",
                                        code,
                                    )
                                )
                            }
                        }
                    },
                    onFailure = { Result.failure(it) },
                )
            }
        } catch (cancel: CancellationException) {
            throw cancel
        } catch (responseError: ResponseException) {
            Result.failure(responseError.apiErrorForResponseException("CheckInNetwork", "heads"))
        } catch (timeout: HttpRequestTimeoutException) {
            SeldaroLogger.e("CheckInNetwork", "heads timed out: ${timeout.message}", timeout)
            Result.failure(ApiError.Timeout(message = timeout.message ?: "Request timed out", cause = timeout))
        } catch (ioError: IOException) {
            SeldaroLogger.e("CheckInNetwork", "heads I/O error: ${ioError.message}", ioError)
            Result.failure(ApiError.Network("network_error", ioError.message ?: "Network I/O error", ioError))
        } catch (throwable: Throwable) {
            SeldaroLogger.e("CheckInNetwork", "heads failed: ${throwable.message}", throwable)
            Result.failure(ApiError.Network("network_error", throwable.message ?: "Network request failed", throwable))
        }
        // The result type here is CheckInResponse, so the same status and message selectors as
        // scan and manual apply.
        return failOnErrorEnvelope(result, "CheckInNetwork", "heads", { it.status }, { it.message })
    }

    /**
     * Reads counts for one gathering and event. It is a POST with a JSON body, not a GET with
     * query parameters, and it carries no idempotency key.
     */
    public suspend fun statsAsync(gatheringId: String, eventId: String): Result<CheckInStatsResponse> {
        val result: Result<CheckInStatsResponse> = try {
            client.preparePost(route("/stats")) {
                contentType(ContentType.Application.Json)
                // The two IDs are wrapped in CheckInStatsRequest in argument order: gatheringId
                // first, then eventId. Swapping the arguments at a call site would still compile.
                setBody(CheckInStatsRequest(gatheringId, eventId))
            }.execute().let { response ->
                val code = response.status.value
                response.readCappedResponseBody("CheckInNetwork", "stats").fold(
                    onSuccess = { body ->
                        when {
                            !response.status.isSuccess() -> {
                                SeldaroLogger.e("CheckInNetwork", "stats: HTTP error ($code)")
                                Result.failure(apiErrorForErrorBody(code, body))
                            }
                            body.isBlank() -> {
                                SeldaroLogger.e("CheckInNetwork", "stats: blank response body")
                                Result.failure(ApiError.Server("empty_response", "Server returned empty response", code))
                            }
                            else -> try {
                                // Only a 2xx, non-blank body reaches here, and it is decoded as
                                // CheckInStatsResponse. Its status and message fields are then
                                // read by failOnErrorEnvelope.
                                Result.success(json.decodeFromString<CheckInStatsResponse>(body).also {
                                    SeldaroLogger.d("CheckInNetwork", "stats: success")
                                })
                            } catch (cancel: CancellationException) {
                                throw cancel
                            } catch (decodeError: Exception) {
                                SeldaroLogger.e("CheckInNetwork", "stats: 2xx body failed to decode: ${decodeError.message}", decodeError)
                                Result.failure(
                                    ApiError.Server(
                                        "decode_error",
                                        "Response could not be decoded: ${decodeError.message}",
                                        code,
                                    )
                                )
                            }
                        }
                    },
                    onFailure = { Result.failure(it) },
                )
            }
        } catch (cancel: CancellationException) {
            throw cancel
        } catch (responseError: ResponseException) {
            Result.failure(responseError.apiErrorForResponseException("CheckInNetwork", "stats"))
        } catch (timeout: HttpRequestTimeoutException) {
            SeldaroLogger.e("CheckInNetwork", "stats timed out: ${timeout.message}", timeout)
            Result.failure(ApiError.Timeout(message = timeout.message ?: "Request timed out", cause = timeout))
        } catch (ioError: IOException) {
            SeldaroLogger.e("CheckInNetwork", "stats I/O error: ${ioError.message}", ioError)
            Result.failure(ApiError.Network("network_error", ioError.message ?: "Network I/O error", ioError))
        } catch (throwable: Throwable) {
            SeldaroLogger.e("CheckInNetwork", "stats failed: ${throwable.message}", throwable)
            Result.failure(ApiError.Network("network_error", throwable.message ?: "Network request failed", throwable))
        }
        return failOnErrorEnvelope(result, "CheckInNetwork", "stats", { it.status }, { it.message })
    }

    /**
     * Fetches recent check-ins for a gathering and event. limit defaults to 20 and is sent as
     * given, so liveAsync(g, e) sends limit 20 and liveAsync(g, e, 0) sends 0, with no check on
     * the client side.
     */
    public suspend fun liveAsync(gatheringId: String, eventId: String, limit: Int = 20): Result<CheckInListResponse> {
        val result: Result<CheckInListResponse> = try {
            client.preparePost(route("/live")) {
                contentType(ContentType.Application.Json)
                // The limit goes into the request body, next to the two IDs, in
                // LiveCheckInsRequest.
                setBody(LiveCheckInsRequest(gatheringId, eventId, limit))
            }.execute().let { response ->
                val code = response.status.value
                response.readCappedResponseBody("CheckInNetwork", "live").fold(
                    onSuccess = { body ->
                        when {
                            !response.status.isSuccess() -> {
                                SeldaroLogger.e("CheckInNetwork", "live: HTTP error ($code)")
                                Result.failure(apiErrorForErrorBody(code, body))
                            }
                            body.isBlank() -> {
                                SeldaroLogger.e("CheckInNetwork", "live: blank response body")
                                Result.failure(ApiError.Server("empty_response", "Server returned empty response", code))
                            }
                            else -> try {
                                // The list response goes through the same blank-body and decode
                                // checks as the others. A body of "[]" or "{}" is not blank, so it
                                // is passed to the decoder.
                                Result.success(json.decodeFromString<CheckInListResponse>(body).also {
                                    SeldaroLogger.d("CheckInNetwork", "live: success")
                                })
                            } catch (cancel: CancellationException) {
                                throw cancel
                            } catch (decodeError: Exception) {
                                SeldaroLogger.e("CheckInNetwork", "live: 2xx body failed to decode: ${decodeError.message}", decodeError)
                                Result.failure(
                                    ApiError.Server(
                                        "decode_error",
                                        "Response could not be decoded: ${decodeError.message}",
                                        code,
                                    )
                                )
                            }
                        }
                    },
                    onFailure = { Result.failure(it) },
                )
            }
        } catch (cancel: CancellationException) {
            throw cancel
        } catch (responseError: ResponseException) {
            Result.failure(responseError.apiErrorForResponseException("CheckInNetwork", "live"))
        } catch (timeout: HttpRequestTimeoutException) {
            SeldaroLogger.e("CheckInNetwork", "live timed out: ${timeout.message}", timeout)
            Result.failure(ApiError.Timeout(message = timeout.message ?: "Request timed out", cause = timeout))
        } catch (ioError: IOException) {
            SeldaroLogger.e("CheckInNetwork", "live I/O error: ${ioError.message}", ioError)
            Result.failure(ApiError.Network("network_error", ioError.message ?: "Network I/O error", ioError))
        } catch (throwable: Throwable) {
            SeldaroLogger.e("CheckInNetwork", "live failed: ${throwable.message}", throwable)
            Result.failure(ApiError.Network("network_error", throwable.message ?: "Network request failed", throwable))
        }
        // Same final envelope pass as the other four methods, applied here to the list response
        // type.
        return failOnErrorEnvelope(result, "CheckInNetwork", "live", { it.status }, { it.message })
    }

    // Callback-based variants: the callback gets null when the call fails.
    @Deprecated("Use scanAsync(request): Result", ReplaceWith("scanAsync(request)"))
    public fun scan(request: ScanCheckInRequest, onResult: (CheckInResponse?) -> Unit) {
        // Fire-and-forget: this returns right away and calls onResult later from the coroutine
        // launched on scope. On failure the callback gets null and the ApiError is dropped.
        // getOrThrow runs only after isSuccess, so it cannot throw here.
        scope.launch { val r = scanAsync(request); onResult(if (r.isSuccess) r.getOrThrow() else null) }
    }
    @Deprecated("Use manualAsync(request): Result", ReplaceWith("manualAsync(request)"))
    public fun manual(request: ScanCheckInRequest, onResult: (CheckInResponse?) -> Unit) {
        // Same pattern as scan, delegating to manualAsync. Callers cannot tell a network failure
        // from a server rejection, since both arrive as null.
        scope.launch { val r = manualAsync(request); onResult(if (r.isSuccess) r.getOrThrow() else null) }
    }
    @Deprecated("Use amendHeadCountAsync(request): Result", ReplaceWith("amendHeadCountAsync(request)"))
    public fun amendHeadCount(request: AmendHeadCountRequest, onResult: (CheckInResponse?) -> Unit) {
        // Delegates to amendHeadCountAsync. One coroutine is launched on the shared scope for each
        // call, so overlapping calls may finish in either order.
        scope.launch { val r = amendHeadCountAsync(request); onResult(if (r.isSuccess) r.getOrThrow() else null) }
    }
    @Deprecated("Use statsAsync(gatheringId, eventId): Result", ReplaceWith("statsAsync(gatheringId, eventId)"))
    public fun stats(gatheringId: String, eventId: String, onResult: (CheckInStatsResponse?) -> Unit) {
        // Delegates to statsAsync with the two IDs in the same order, and gives null to onResult
        // on any failure.
        scope.launch { val r = statsAsync(gatheringId, eventId); onResult(if (r.isSuccess) r.getOrThrow() else null) }
    }
    @Deprecated("Use liveAsync(gatheringId, eventId, limit): Result", ReplaceWith("liveAsync(gatheringId, eventId, limit)"))
    public fun live(gatheringId: String, eventId: String, limit: Int = 20, onResult: (CheckInListResponse?) -> Unit) {
        // limit keeps the same default of 20 as liveAsync. It sits before the trailing onResult,
        // so callers can use trailing-lambda syntax and still leave limit out.
        scope.launch { val r = liveAsync(gatheringId, eventId, limit); onResult(if (r.isSuccess) r.getOrThrow() else null) }
    }

    /**
     * Gives access to an instance through dependency injection, for callers that do not build one
     * with their own client.
     */
    public companion object {
        /**
         * Shared instance resolved from the Koin root scope.
         */
        public fun shared(): CheckInNetwork =
            KoinPlatform.getKoin().scopeRegistry.rootScope.get()

        private const val TAG = "CheckInNetwork"
    }
}
