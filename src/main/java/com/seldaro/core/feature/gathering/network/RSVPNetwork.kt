/*
 * Wraps the RSVP REST endpoints in suspend calls that each POST a JSON body to a route under
 * /api/rsvp and return a Kotlin Result. Every call runs the same pipeline. It builds the URL with
 * route, posts with the injected HttpClient and reads a capped body. It then sorts the body by
 * HTTP status, blankness and JSON decodability, maps thrown exceptions to ApiError subtypes, and
 * passes the outcome through failOnErrorEnvelope. The three write calls (respond, bulk respond,
 * update) attach a freshly generated Idempotency-Key header; the three read calls do not.
 * Deprecated callback variants launch the suspend versions on a private scope and reduce each
 * result to a nullable value.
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
import kotlinx.serialization.decodeFromString
import org.koin.mp.KoinPlatform

/**
 * Apart from the injected client, the shared Json instance and the callback scope, each call works
 * only on locals, so calls do not share per-request state; the client parameter lets callers
 * substitute a differently configured HttpClient for seldaroClient.
 */
@InternalSeldaroApi
class RSVPNetwork(
    /**
     * Shared [HttpClient] used for every request.
     *
     * Defaults to [seldaroClient].
     */
    private val client: HttpClient = seldaroClient,
) {
    /**
     * Shared decoder from AppJson; its configuration decides whether a given 2xx body decodes or
     * ends up as a decode_error failure.
     */
    private val json = AppJson.json
    /**
     * Used only by the deprecated callback wrappers below; the suspend APIs run in the caller's
     * own coroutine instead.
     */
    private val scope = gatheringCallbackScope("RSVPNetwork")

    /**
     * Resolves the full URL on every call from SeldaroConfig.shared(), so a changed endpoint
     * configuration applies to the next request; for example route("/respond") asks the config for
     * the endpoint built from base "/api/rsvp" and path "/respond".
     */
    private fun route(path: String) = SeldaroConfig.shared().getRestApiEndPointFor("/api/rsvp", path)
    /** Respond to an RSVP */
    suspend fun respondAsync(request: RSVPRespondRequest): Result<RSVPResponse> {
        // Generated once per invocation, so the request made here carries one key; calling
        // respondAsync again produces a different key, and the two calls are not marked as the
        // same operation.
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<RSVPResponse> = try {
            // Computed inside the try, so an exception from the config lookup comes back as a
            // network_error Result rather than being thrown to the caller.
            val url = route("/respond")
            // Every endpoint here, reads included, is a POST with a JSON body; setBody relies on
            // the client's content negotiation to serialize the request, and negotiation selects
            // the serializer from the content type set just before.
            val httpResponse = client.post(url) {
                contentType(ContentType.Application.Json)
                // The key is generated before the try, so an exception from IdempotencyKey.fresh()
                // propagates as a thrown exception instead of becoming a failed Result.
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            // Captured once so the error branch and both 2xx failure branches report the same
            // numeric status, e.g. a 201 with a blank body still carries httpCode 201.
            val statusCode = httpResponse.status.value
            // readCappedResponseBody yields a Result<String>; onFailure passes a failed read
            // through unchanged. A read body is sorted in a fixed order: non-2xx status first,
            // then blank body, then JSON decode.
            httpResponse.readCappedResponseBody(tag = TAG, method = "respond").fold(
                onSuccess = { body ->
                    if (!httpResponse.status.isSuccess()) {
                        // The status is checked before the body's contents, so an error status
                        // wins even when the body is empty; only the code is logged, and
                        // apiErrorForErrorBody builds the ApiError from the status and raw body.
                        SeldaroLogger.e(TAG, "respond: HTTP error ($statusCode)")
                        Result.failure(apiErrorForErrorBody(httpCode = statusCode, body = body))
                    } else if (body.isBlank()) {
                        // Reached only for 2xx; a body that isBlank treats as blank (empty or
                        // whitespace only) is reported without attempting to decode, e.g. a 204
                        // with no content yields ApiError.Server with code empty_response and
                        // httpCode 204.
                        SeldaroLogger.e(TAG, "respond: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = statusCode
                            )
                        )
                    } else {
                        // A 2xx body that fails to decode becomes decode_error with the real
                        // status, so callers can tell a malformed success payload from a transport
                        // failure; e.g. a 200 whose body is "{" ends as ApiError.Server(code =
                        // "decode_error", httpCode = 200).
                        try {
                            val decoded = json.decodeFromString<RSVPResponse>(body)
                            SeldaroLogger.d(TAG, "respond: success")
                            Result.success(decoded)
                        } catch (error: CancellationException) {
                            // On the JVM this is the type kotlinx.coroutines uses for
                            // cancellation, so it is rethrown ahead of the Exception catch to keep
                            // cancellation propagating instead of turning it into a decode_error
                            // result.
                            throw error
                        } catch (error: Exception) {
                            // The exception's message is embedded in both the log line and the
                            // ApiError message, so the text a caller sees depends on the
                            // serializer's own error wording.
                            SeldaroLogger.e(TAG, "respond: 2xx body failed to decode: ${error.message}", error)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${error.message}",
                                    httpCode = statusCode
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (throwable: CancellationException) {
            // Must stay first among the outer catches; otherwise the final Throwable catch would
            // absorb cancellation and report it as network_error.
            throw throwable
        } catch (throwable: ResponseException) {
            // Ktor throws ResponseException for non-2xx responses when the client validates status
            // codes; apiErrorForResponseException maps that path, while the isSuccess check inside
            // the fold covers responses returned without throwing. This branch does no logging of
            // its own and hands TAG and the method name to the helper.
            Result.failure(apiErrorForResponseException(throwable, TAG, "respond"))
        } catch (throwable: HttpRequestTimeoutException) {
            // Caught before IOException because Ktor's HttpRequestTimeoutException is an
            // IOException subtype; placing it lower would report timeouts as network_error instead
            // of ApiError.Timeout.
            SeldaroLogger.e(TAG, "respond timed out: ${throwable.message}", throwable)
            // A fixed fallback text is used when the exception has no message, so the Timeout
            // error always carries a non-null message.
            val timeoutMessage = throwable.message ?: "Request timed out"
            Result.failure(ApiError.Timeout(message = timeoutMessage, cause = throwable))
        } catch (throwable: IOException) {
            // Remaining I/O failures, whose exact kinds depend on the client engine, become
            // ApiError.Network with code network_error, again with a fixed fallback when the
            // message is null.
            SeldaroLogger.e(TAG, "respond I/O error: ${throwable.message}", throwable)
            val ioErrorMessage = throwable.message ?: "Network I/O error"
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = ioErrorMessage,
                    cause = throwable
                )
            )
        } catch (throwable: Throwable) {
            // Catches everything not matched above, including Errors since the type is Throwable,
            // under the same network_error code as I/O failures; callers can tell the two apart
            // only through the attached cause.
            SeldaroLogger.e(TAG, "respond failed: ${throwable.message}", throwable)
            val defaultErrorMessage = throwable.message ?: "Network request failed"
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = defaultErrorMessage,
                    cause = throwable
                )
            )
        }
        // Every outcome, success or failure, goes through failOnErrorEnvelope with selectors for
        // the decoded RSVPResponse's status and message fields; which status values that helper
        // treats as errors is decided there, not here.
        return result.failOnErrorEnvelope(TAG, "respond", { it.status }, { it.message })
    }
    /** Bulk RSVP respond */
    suspend fun bulkRespondAsync(request: BulkRSVPRequest): Result<RSVPListResponse> {
        // Same pipeline as respondAsync, aimed at /bulk-respond and decoding an RSVPListResponse;
        // the whole batch in one request shares the single key generated here.
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<RSVPListResponse> = try {
            val url = route("/bulk-respond")
            val httpResponse = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val statusCode = httpResponse.status.value
            httpResponse.readCappedResponseBody(tag = TAG, method = "bulkRespond").fold(
                onSuccess = { body ->
                    if (!httpResponse.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "bulkRespond: HTTP error ($statusCode)")
                        Result.failure(apiErrorForErrorBody(httpCode = statusCode, body = body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "bulkRespond: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = statusCode
                            )
                        )
                    } else {
                        try {
                            val decoded = json.decodeFromString<RSVPListResponse>(body)
                            SeldaroLogger.d(TAG, "bulkRespond: success")
                            Result.success(decoded)
                        } catch (error: CancellationException) {
                            throw error
                        } catch (error: Exception) {
                            SeldaroLogger.e(TAG, "bulkRespond: 2xx body failed to decode: ${error.message}", error)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${error.message}",
                                    httpCode = statusCode
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: ResponseException) {
            Result.failure(apiErrorForResponseException(throwable, TAG, "bulkRespond"))
        } catch (throwable: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "bulkRespond timed out: ${throwable.message}", throwable)
            val timeoutMessage = throwable.message ?: "Request timed out"
            Result.failure(ApiError.Timeout(message = timeoutMessage, cause = throwable))
        } catch (throwable: IOException) {
            SeldaroLogger.e(TAG, "bulkRespond I/O error: ${throwable.message}", throwable)
            val ioErrorMessage = throwable.message ?: "Network I/O error"
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = ioErrorMessage,
                    cause = throwable
                )
            )
        } catch (throwable: Throwable) {
            SeldaroLogger.e(TAG, "bulkRespond failed: ${throwable.message}", throwable)
            val defaultErrorMessage = throwable.message ?: "Network request failed"
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = defaultErrorMessage,
                    cause = throwable
                )
            )
        }
        // The envelope selectors read RSVPListResponse's status and message, the same response
        // shape the list-returning read calls below check.
        return result.failOnErrorEnvelope(TAG, "bulkRespond", { it.status }, { it.message })
    }
    /** Update an existing RSVP */
    suspend fun updateRSVPAsync(request: UpdateRSVPRequest): Result<UpdateRSVPResponse> {
        // Update uses the same keyed write path against /update and decodes UpdateRSVPResponse,
        // whose own status and message fields feed the envelope check at the end.
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<UpdateRSVPResponse> = try {
            val url = route("/update")
            val httpResponse = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val statusCode = httpResponse.status.value
            httpResponse.readCappedResponseBody(tag = TAG, method = "updateRSVP").fold(
                onSuccess = { body ->
                    if (!httpResponse.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "updateRSVP: HTTP error ($statusCode)")
                        Result.failure(apiErrorForErrorBody(httpCode = statusCode, body = body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "updateRSVP: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = statusCode
                            )
                        )
                    } else {
                        try {
                            val decoded = json.decodeFromString<UpdateRSVPResponse>(body)
                            SeldaroLogger.d(TAG, "updateRSVP: success")
                            Result.success(decoded)
                        } catch (error: CancellationException) {
                            throw error
                        } catch (error: Exception) {
                            SeldaroLogger.e(TAG, "updateRSVP: 2xx body failed to decode: ${error.message}", error)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${error.message}",
                                    httpCode = statusCode
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: ResponseException) {
            Result.failure(apiErrorForResponseException(throwable, TAG, "updateRSVP"))
        } catch (throwable: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "updateRSVP timed out: ${throwable.message}", throwable)
            val timeoutMessage = throwable.message ?: "Request timed out"
            Result.failure(ApiError.Timeout(message = timeoutMessage, cause = throwable))
        } catch (throwable: IOException) {
            SeldaroLogger.e(TAG, "updateRSVP I/O error: ${throwable.message}", throwable)
            val ioErrorMessage = throwable.message ?: "Network I/O error"
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = ioErrorMessage,
                    cause = throwable
                )
            )
        } catch (throwable: Throwable) {
            SeldaroLogger.e(TAG, "updateRSVP failed: ${throwable.message}", throwable)
            val defaultErrorMessage = throwable.message ?: "Network request failed"
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = defaultErrorMessage,
                    cause = throwable
                )
            )
        }
        return result.failOnErrorEnvelope(TAG, "updateRSVP", { it.status }, { it.message })
    }
    /** Retrieve all RSVPs for a gathering */
    suspend fun byGatheringAsync(gatheringId: String): Result<RSVPListResponse> {
        // Read call: no Idempotency-Key is sent, so a repeated call is simply another query; the
        // status, blank-body and decode handling match the write calls.
        val result: Result<RSVPListResponse> = try {
            val url = route("/gathering")
            val httpResponse = client.post(url) {
                contentType(ContentType.Application.Json)
                // The id travels in a JSON body wrapped in RetrieveByGatheringIdRequest rather
                // than in the URL; no local check is made on it, so an empty or unknown id is sent
                // as given and the server's answer is handled by the usual branches.
                setBody(RetrieveByGatheringIdRequest(gatheringId = gatheringId))
            }
            val statusCode = httpResponse.status.value
            httpResponse.readCappedResponseBody(tag = TAG, method = "byGathering").fold(
                onSuccess = { body ->
                    if (!httpResponse.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "byGathering: HTTP error ($statusCode)")
                        Result.failure(apiErrorForErrorBody(httpCode = statusCode, body = body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "byGathering: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = statusCode
                            )
                        )
                    } else {
                        try {
                            val decoded = json.decodeFromString<RSVPListResponse>(body)
                            SeldaroLogger.d(TAG, "byGathering: success")
                            Result.success(decoded)
                        } catch (error: CancellationException) {
                            throw error
                        } catch (error: Exception) {
                            SeldaroLogger.e(TAG, "byGathering: 2xx body failed to decode: ${error.message}", error)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${error.message}",
                                    httpCode = statusCode
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: ResponseException) {
            Result.failure(apiErrorForResponseException(throwable, TAG, "byGathering"))
        } catch (throwable: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "byGathering timed out: ${throwable.message}", throwable)
            val timeoutMessage = throwable.message ?: "Request timed out"
            Result.failure(ApiError.Timeout(message = timeoutMessage, cause = throwable))
        } catch (throwable: IOException) {
            SeldaroLogger.e(TAG, "byGathering I/O error: ${throwable.message}", throwable)
            val ioErrorMessage = throwable.message ?: "Network I/O error"
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = ioErrorMessage,
                    cause = throwable
                )
            )
        } catch (throwable: Throwable) {
            SeldaroLogger.e(TAG, "byGathering failed: ${throwable.message}", throwable)
            val defaultErrorMessage = throwable.message ?: "Network request failed"
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = defaultErrorMessage,
                    cause = throwable
                )
            )
        }
        return result.failOnErrorEnvelope(TAG, "byGathering", { it.status }, { it.message })
    }
    /** Retrieve all RSVPs for an event */
    suspend fun byEventAsync(eventId: String): Result<RSVPListResponse> {
        // Mirrors byGatheringAsync, but against /event and keyed by an event instead of a
        // gathering.
        val result: Result<RSVPListResponse> = try {
            val url = route("/event")
            val httpResponse = client.post(url) {
                contentType(ContentType.Application.Json)
                // Wraps the id in RetrieveByEventIdRequest as its eventId property, the only body
                // type in this class built around an event.
                setBody(RetrieveByEventIdRequest(eventId = eventId))
            }
            val statusCode = httpResponse.status.value
            httpResponse.readCappedResponseBody(tag = TAG, method = "byEvent").fold(
                onSuccess = { body ->
                    if (!httpResponse.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "byEvent: HTTP error ($statusCode)")
                        Result.failure(apiErrorForErrorBody(httpCode = statusCode, body = body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "byEvent: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = statusCode
                            )
                        )
                    } else {
                        try {
                            val decoded = json.decodeFromString<RSVPListResponse>(body)
                            SeldaroLogger.d(TAG, "byEvent: success")
                            Result.success(decoded)
                        } catch (error: CancellationException) {
                            throw error
                        } catch (error: Exception) {
                            SeldaroLogger.e(TAG, "byEvent: 2xx body failed to decode: ${error.message}", error)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${error.message}",
                                    httpCode = statusCode
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: ResponseException) {
            Result.failure(apiErrorForResponseException(throwable, TAG, "byEvent"))
        } catch (throwable: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "byEvent timed out: ${throwable.message}", throwable)
            val timeoutMessage = throwable.message ?: "Request timed out"
            Result.failure(ApiError.Timeout(message = timeoutMessage, cause = throwable))
        } catch (throwable: IOException) {
            SeldaroLogger.e(TAG, "byEvent I/O error: ${throwable.message}", throwable)
            val ioErrorMessage = throwable.message ?: "Network I/O error"
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = ioErrorMessage,
                    cause = throwable
                )
            )
        } catch (throwable: Throwable) {
            SeldaroLogger.e(TAG, "byEvent failed: ${throwable.message}", throwable)
            val defaultErrorMessage = throwable.message ?: "Network request failed"
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = defaultErrorMessage,
                    cause = throwable
                )
            )
        }
        return result.failOnErrorEnvelope(TAG, "byEvent", { it.status }, { it.message })
    }
    /** Retrieve the current user's RSVPs in a gathering */
    suspend fun myAsync(gatheringId: String): Result<RSVPListResponse> {
        // Posts to /my with the same body shape as byGatheringAsync, so the two differ only by
        // route.
        val result: Result<RSVPListResponse> = try {
            val url = route("/my")
            val httpResponse = client.post(url) {
                contentType(ContentType.Application.Json)
                // The request body names only the gathering and no user, so narrowing the results
                // to the current user is done on the server side.
                setBody(RetrieveByGatheringIdRequest(gatheringId = gatheringId))
            }
            val statusCode = httpResponse.status.value
            httpResponse.readCappedResponseBody(tag = TAG, method = "my").fold(
                onSuccess = { body ->
                    if (!httpResponse.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "my: HTTP error ($statusCode)")
                        Result.failure(apiErrorForErrorBody(httpCode = statusCode, body = body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "my: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = statusCode
                            )
                        )
                    } else {
                        try {
                            val decoded = json.decodeFromString<RSVPListResponse>(body)
                            SeldaroLogger.d(TAG, "my: success")
                            Result.success(decoded)
                        } catch (error: CancellationException) {
                            throw error
                        } catch (error: Exception) {
                            SeldaroLogger.e(TAG, "my: 2xx body failed to decode: ${error.message}", error)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${error.message}",
                                    httpCode = statusCode
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: ResponseException) {
            Result.failure(apiErrorForResponseException(throwable, TAG, "my"))
        } catch (throwable: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "my timed out: ${throwable.message}", throwable)
            val timeoutMessage = throwable.message ?: "Request timed out"
            Result.failure(ApiError.Timeout(message = timeoutMessage, cause = throwable))
        } catch (throwable: IOException) {
            SeldaroLogger.e(TAG, "my I/O error: ${throwable.message}", throwable)
            val ioErrorMessage = throwable.message ?: "Network I/O error"
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = ioErrorMessage,
                    cause = throwable
                )
            )
        } catch (throwable: Throwable) {
            SeldaroLogger.e(TAG, "my failed: ${throwable.message}", throwable)
            val defaultErrorMessage = throwable.message ?: "Network request failed"
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = defaultErrorMessage,
                    cause = throwable
                )
            )
        }
        // As with the other reads, the decoded list must pass the envelope check before the caller
        // receives it.
        return result.failOnErrorEnvelope(TAG, "my", { it.status }, { it.message })
    }
    @Deprecated(
        message = "Use respondAsync(request): Result",
        replaceWith = ReplaceWith("respondAsync(request)")
    )
    /**
     * Launches respondAsync on the class scope and returns at once. getOrNull turns every failure
     * (HTTP, decode, timeout, network or envelope) into null, so the callback cannot tell which
     * one occurred. The launched Job is not returned, so the caller cannot cancel the request
     * through this method, and onResult runs on whatever the scope dispatches to.
     */
    fun respond(request: RSVPRespondRequest, onResult: (RSVPResponse?) -> Unit) {
        scope.launch {
            onResult(respondAsync(request).getOrNull())
        }
    }
    @Deprecated(
        message = "Use bulkRespondAsync(request): Result",
        replaceWith = ReplaceWith("bulkRespondAsync(request)")
    )
    /**
     * A fresh Idempotency-Key is still generated inside bulkRespondAsync, so invoking this wrapper
     * twice sends two distinct keys.
     */
    fun bulkRespond(request: BulkRSVPRequest, onResult: (RSVPListResponse?) -> Unit) {
        scope.launch {
            onResult(bulkRespondAsync(request).getOrNull())
        }
    }
    @Deprecated(
        message = "Use updateRSVPAsync(request): Result",
        replaceWith = ReplaceWith("updateRSVPAsync(request)")
    )
    /**
     * Each call starts its own coroutine, and the requests can complete in any order, so callbacks
     * from two back-to-back updateRSVP calls may fire in either order.
     */
    fun updateRSVP(request: UpdateRSVPRequest, onResult: (UpdateRSVPResponse?) -> Unit) {
        scope.launch {
            onResult(updateRSVPAsync(request).getOrNull())
        }
    }
    @Deprecated(
        message = "Use byGatheringAsync(gatheringId): Result",
        replaceWith = ReplaceWith("byGatheringAsync(gatheringId)")
    )
    /**
     * A null here means the request failed, not that nothing matched; a successful empty answer
     * still decodes to a non-null RSVPListResponse.
     */
    fun byGathering(gatheringId: String, onResult: (RSVPListResponse?) -> Unit) {
        scope.launch {
            onResult(byGatheringAsync(gatheringId).getOrNull())
        }
    }
    @Deprecated(
        message = "Use byEventAsync(eventId): Result",
        replaceWith = ReplaceWith("byEventAsync(eventId)")
    )
    /**
     * Forwards the event id unchanged to byEventAsync and shares the same null-on-failure contract
     * as the other wrappers.
     */
    fun byEvent(eventId: String, onResult: (RSVPListResponse?) -> Unit) {
        scope.launch {
            onResult(byEventAsync(eventId).getOrNull())
        }
    }
    @Deprecated(
        message = "Use myAsync(gatheringId): Result",
        replaceWith = ReplaceWith("myAsync(gatheringId)")
    )
    /**
     * onResult is not called if the scope is cancelled before myAsync returns, because the suspend
     * call rethrows cancellation rather than turning it into null.
     */
    fun my(gatheringId: String, onResult: (RSVPListResponse?) -> Unit) {
        scope.launch {
            onResult(myAsync(gatheringId).getOrNull())
        }
    }

    companion object {
        /**
         * Passed to every logger call and to the shared response helpers, so all log lines from
         * this class share one tag.
         */
        private const val TAG = "RSVPNetwork"

        /**
         * Resolves the instance from the global Koin container; Koin must already be started with
         * an RSVPNetwork definition, otherwise get() throws. Whether repeated calls return the
         * same object depends on how that definition is declared.
         */
        fun shared(): RSVPNetwork = KoinPlatform.getKoin().get()
    }
}
