/*
 * Sends seating requests to the gathering seating REST API as JSON POSTs and returns each outcome
 * as a Kotlin Result whose mapped failures are ApiError values. Every suspend method takes the
 * same path. It builds the URL from SeldaroConfig and attaches a newly minted Idempotency-Key. It
 * reads the reply body with a size cap, then checks the HTTP status, then blank bodies, then
 * decoding, in that order. Thrown exceptions are mapped by type, and the result finally passes
 * through failOnErrorEnvelope. The deprecated callback methods launch the matching suspend call on
 * a scope owned by the instance and reduce every failure to null or false. The HttpClient, Json
 * and scope are the only state, shared by all calls.
 */
package com.seldaro.core.feature.gathering.feature.seating.network

import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.rest.seldaroClient
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.decodeFromString
import com.seldaro.core.feature.gathering.network.DeleteByIdRequest
import com.seldaro.core.feature.gathering.network.RetrieveByIdRequest
import com.seldaro.core.feature.gathering.network.RetrieveByGatheringIdRequest
import io.ktor.client.request.url
import com.seldaro.core.feature.gathering.network.RetrieveByEventIdRequest
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.client.request.preparePost
import kotlinx.serialization.serializer

/**
 * Keeps one HttpClient, one Json and one coroutine scope for the life of the instance. Instances
 * come from shared() or from direct construction. When a different HttpClient is passed to the
 * constructor, every request made by this class goes through it instead of seldaroClient.
 */
@InternalSeldaroApi
class SeatingNetwork(
    private val client: HttpClient = seldaroClient,
) {
    /**
     * Every 2xx body in the suspend methods is decoded with this instance, so any options AppJson
     * sets on it apply to all responses here.
     */
    private val json: Json = AppJson.json
    /**
     * Only the deprecated callback methods use this scope. SupervisorJob keeps one failed launch
     * from cancelling the scope or its other launches. Dispatchers.Default means each onResult
     * runs on a background thread rather than on the caller's thread.
     */
    private val scope = CoroutineScope(
        // Uncaught failures of launched calls end in this handler instead of propagating.
        SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, _ -> }
    )

    // region Callback bridges (legacy)

    @Deprecated(
        message = "Collapses every failure to null; use createAsync, which returns " +
                "a typed ApiError"
    )
    /**
     * Returns at once; the request runs in scope. Exactly one branch of fold runs, so onResult is
     * called once per completed call. It gets the decoded response, or null for any failure: HTTP
     * error, blank body, decode error, timeout, I/O error or a rejected envelope.
     */
    fun create(request: CreateSeatingRequest, onResult: (SeatingResponse?) -> Unit) {
        scope.launch {
            createAsync(request).fold(onSuccess = onResult, onFailure = { onResult(null) })
        }
    }

    @Deprecated(
        message = "Collapses every failure to null; use updateAsync, which returns " +
                "a typed ApiError"
    )
    /**
     * Same fire-and-forget bridge as create. Because every failure becomes null, a caller cannot
     * tell a timeout from an HTTP 409 here; only updateAsync keeps the ApiError.
     */
    fun update(request: UpdateSeatingRequest, onResult: (SeatingResponse?) -> Unit) {
        scope.launch {
            updateAsync(request).fold(onSuccess = onResult, onFailure = { onResult(null) })
        }
    }

    @Deprecated(
        message = "Collapses every failure to false; use deleteAsync, which returns " +
                "a typed ApiError"
    )
    /**
     * true means deleteAsync succeeded: a 2xx, non-blank, decodable body that also passed the
     * envelope check. The decoded SeatingResponse is discarded. Every failure gives false,
     * including a 2xx reply whose envelope reports an error.
     */
    fun delete(seatingId: String, onResult: (Boolean) -> Unit) {
        scope.launch {
            deleteAsync(seatingId).fold(onSuccess = { onResult(true) }, onFailure = { onResult(false) })
        }
    }

    @Deprecated(
        message = "Collapses every failure to null; use retrieveAsync, which returns " +
                "a typed ApiError"
    )
    /**
     * Launches retrieveAsync. The callback runs on a Dispatchers.Default thread, so a caller that
     * needs a particular thread has to switch to it inside onResult.
     */
    fun retrieve(seatingId: String, onResult: (SeatingResponse?) -> Unit) {
        scope.launch {
            retrieveAsync(seatingId).fold(onSuccess = onResult, onFailure = { onResult(null) })
        }
    }

    @Deprecated(
        message = "Collapses every failure to null; use byGatheringAsync, which " +
                "returns a typed ApiError"
    )
    /**
     * Delivers the SeatingListResponse or null. Null is the only failure signal, so
     * empty_response, decode_error and network_error all look the same to the callback.
     */
    fun byGathering(gatheringId: String, onResult: (SeatingListResponse?) -> Unit) {
        scope.launch {
            byGatheringAsync(gatheringId).fold(onSuccess = onResult, onFailure = { onResult(null) })
        }
    }

    // endregion

    /** @see byEventAsync */
    @Deprecated("Collapses every failure to null; use byEventAsync, which returns a typed ApiError")
    fun byEvent(eventId: String, onResult: (SeatingResponse?) -> Unit) {
            // onSuccess and onFailure are chained on one Result, and a Result is either success or
            // failure, so exactly one of the two blocks runs and onResult is called once.
            scope.launch { byEventAsync(eventId).onSuccess(onResult).onFailure { onResult(null) } }
    }

    /** @see assignAttendeeAsync */
    @Deprecated(
            "Collapses every failure to null; use assignAttendeeAsync, which returns a typed ApiError"
    )
    /**
     * Each call reaches assignAttendeeAsync, which mints its own key. Calling this again after a
     * null result therefore sends a new Idempotency-Key, not a replay of the first one.
     */
    fun assignAttendee(request: AssignAttendeeRequest, onResult: (SeatingResponse?) -> Unit) {
            scope.launch {
                assignAttendeeAsync(request).onSuccess(onResult).onFailure { onResult(null) }
            }
    }

    /** @see unassignAttendeeAsync */
    @Deprecated(
            "Collapses every failure to null; use unassignAttendeeAsync, which returns a typed ApiError"
    )
    /**
     * Same bridge as assignAttendee for the unassign route. onResult receives the decoded
     * SeatingResponse, or null when unassignAttendeeAsync failed for any reason.
     */
    fun unassignAttendee(request: UnassignAttendeeRequest, onResult: (SeatingResponse?) -> Unit) {
            scope.launch {
                unassignAttendeeAsync(request).onSuccess(onResult).onFailure { onResult(null) }
            }
    }

    /**
     * Success only for a 2xx reply whose body is non-blank, decodes as SeatingResponse and passes
     * failOnErrorEnvelope. Thrown exceptions are all mapped inside the try, so apart from
     * cancellation nothing escapes to the caller.
     */
    public suspend fun createAsync(request: CreateSeatingRequest): Result<SeatingResponse> {
        // Label for the log lines, and passed to readCappedResponseBody and
        // apiErrorForResponseException so their output names this call.
        val method = "create"
        // Minted once, before the try, so the key is fixed for this call. The next createAsync
        // call gets a different key.
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<SeatingResponse> = try {
            // The URL comes from SeldaroConfig joining ENDPOINT with the "/create" route.
            val response: HttpResponse =
                client.post(SeldaroConfig.shared().getRestApiEndPointFor(ENDPOINT, "/create")) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
            // Captured before the body is read so every branch below can attach the numeric
            // status, e.g. 200 or 500, to the ApiError it builds.
            val httpCode = response.status.value
            // The capped body is read before the status is checked, so even a non-2xx reply's body
            // reaches apiErrorForErrorBody. A failed read skips every check below and is returned
            // unchanged through onFailure.
            readCappedResponseBody(response, TAG, method).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        // Status is tested first. A 500 reply with body "oops" becomes
                        // apiErrorForErrorBody(500, "oops") and is never decoded.
                        SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        // A 2xx reply whose body is empty or only whitespace ends here. For
                        // example, a 204 with "" becomes empty_response carrying httpCode 204.
                        SeldaroLogger.e(TAG, "$method: blank response body")
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", httpCode)
                        )
                    } else {
                        try {
                            // A malformed 2xx body such as "{" makes decodeFromString throw, and
                            // the Exception branch turns that into decode_error with the same
                            // httpCode.
                            val decoded = json.decodeFromString<SeatingResponse>(body)
                            SeldaroLogger.d(TAG, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // Kept ahead of the Exception catch so a cancellation is rethrown
                            // rather than recorded as a decode_error failure.
                            throw e
                        } catch (e: Exception) {
                            // The exception message is written both to the log and into the
                            // ApiError text, so the caller sees why decoding failed.
                            SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    "decode_error",
                                    "Response could not be decoded: ${e.message}",
                                    httpCode,
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            // Cancellation has to leave as an exception. Without this branch the Throwable catch
            // at the end would turn it into a network_error failure, and the coroutine would go on
            // as if the call had finished.
            throw e
        } catch (e: ResponseException) {
            // Reached when the client itself throws for the response status. This branch writes no
            // log of its own; it hands TAG and method to apiErrorForResponseException, which
            // builds the ApiError.
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            // Must stay ahead of the IOException catch. In Ktor this timeout type is an
            // IOException, so placed below it a timeout would be reported as network_error.
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            // When the exception has no message, the text "Request timed out" is used. The
            // original exception is kept as the cause.
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            // Transport failures such as a refused connection or an unresolved host arrive here as
            // IOException and become ApiError.Network with code network_error.
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            // Any throwable not matched above is also reported as network_error. After this catch,
            // only cancellation can leave the method by throwing.
            SeldaroLogger.e(TAG, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // A 2xx response can still carry an error envelope; turn it into a failure.
        return result.failOnErrorEnvelope(
            TAG,
            method,
            { it.status },
            { it.message },
        )
    }

    /** POST `/api/gathering/seating/update` */
    suspend fun updateAsync(request: UpdateSeatingRequest): Result<SeatingResponse> {
        // Local literals serve as the log tag and call label; both are passed on to the body
        // reader and the error mappers.
        val method = "update"
        val tag = "SeatingNetwork"
        val idempotencyKey = IdempotencyKey.fresh()
        // run wraps the request so the early return below can leave just this block with a
        // failure, which still goes through failOnErrorEnvelope afterwards.
        return run {
            try {
                // SeldaroConfig joins the seating base path with the "/update" route.
                val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/seating", "/update")
                val response: HttpResponse = client.post(url) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    this.setBody(request)
                }
                val code = response.status.value
                // getOrElse with return@run: a failed capped read leaves the run block at once,
                // skipping the status and body checks. That failure is what failOnErrorEnvelope
                // then receives.
                val body = response.readCappedResponseBody(tag, method).getOrElse {
                    return@run Result.failure(it)
                }
                when {
                    // when tests its branches top to bottom, so a non-2xx reply with a blank body
                    // is an HTTP error, not empty_response. For a 503 with "", this first branch
                    // wins.
                    !response.status.isSuccess() -> {
                        SeldaroLogger.e(tag, "$method: HTTP error ($code)")
                        Result.failure(apiErrorForErrorBody(code, body))
                    }
                    // Reached only for a 2xx reply; whitespace-only bodies count as blank too.
                    body.isBlank() -> {
                        SeldaroLogger.e(tag, "$method: blank response body")
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", code)
                        )
                    }
                    else -> try {
                        // also runs only after decoding succeeded. A throw from decodeFromString
                        // skips both the success log and Result.success and goes to the catches
                        // below.
                        Result.success(json.decodeFromString<SeatingResponse>(body))
                            .also { SeldaroLogger.d(tag, "$method: success") }
                    } catch (e: CancellationException) {
                        // Rethrown before the Exception catch so cancellation never becomes
                        // decode_error.
                        throw e
                    } catch (e: Exception) {
                        SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(
                            ApiError.Server(
                                "decode_error",
                                "Response could not be decoded: ${e.message}",
                                code
                            )
                        )
                    }
                }
            } catch (e: CancellationException) {
                // Lets cancellation propagate; the final Throwable catch would otherwise swallow
                // it as network_error.
                throw e
            } catch (e: ResponseException) {
                // Extension-call form of the same mapper the other methods call with the exception
                // as the first argument.
                Result.failure(e.apiErrorForResponseException(tag, method))
            } catch (e: HttpRequestTimeoutException) {
                // Placed before IOException for the same reason as in createAsync: a Ktor request
                // timeout is an IOException subtype.
                SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
                Result.failure(
                    ApiError.Timeout(message = e.message ?: "Request timed out", cause = e)
                )
            } catch (e: IOException) {
                // A message-less IOException falls back to "Network I/O error".
                SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
                Result.failure(
                    ApiError.Network("network_error", e.message ?: "Network I/O error", e)
                )
            } catch (e: Throwable) {
                // Catch-all for anything not matched above, reported as network_error with the
                // throwable kept as cause.
                SeldaroLogger.e(tag, "$method failed: ${e.message}", e)
                Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
            }
        }.failOnErrorEnvelope("SeatingNetwork", "update", { it.status }) { it.message }
    }

    // Posts the seating id to the gathering API and turns the reply into a Result.
    suspend fun deleteAsync(seatingId: String): Result<SeatingResponse> {
        val method = "delete"
        val tag = "SeatingNetwork"
        // Only the id is sent, wrapped in DeleteByIdRequest. The reply is still decoded as a full
        // SeatingResponse, so a 2xx delete reply with an empty body is reported as an
        // empty_response failure.
        val body = DeleteByIdRequest(seatingId)
        // Each deleteAsync call mints its own key, so calling it again for the same seatingId
        // sends a different key.
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<SeatingResponse> = try {
            val response: HttpResponse = client.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/seating", "/delete")
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(body)
            }
            val httpCode = response.status.value
            // The reply body is named responseBody here so it stays apart from body, the request
            // object built above.
            readCappedResponseBody(response, tag, method).fold(
                onSuccess = { responseBody ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                        // Example: a 404 with a JSON error body yields apiErrorForErrorBody(404,
                        // responseBody) without any decode attempt.
                        Result.failure(apiErrorForErrorBody(httpCode, responseBody))
                    } else if (responseBody.isBlank()) {
                        SeldaroLogger.e(tag, "$method: blank response body")
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", httpCode)
                        )
                    } else {
                        try {
                            // Passes the generated serializer explicitly instead of using the
                            // reified overload; either way the body is decoded as SeatingResponse.
                            val decoded = json.decodeFromString(SeatingResponse.serializer(), responseBody)
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    "decode_error",
                                    "Response could not be decoded: ${e.message}",
                                    httpCode,
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown here and must not reach the Throwable catch below.
            throw e
        } catch (e: ResponseException) {
            // Status errors thrown by the client are mapped by apiErrorForResponseException using
            // the local tag and method.
            Result.failure(apiErrorForResponseException(e, tag, method))
        } catch (e: HttpRequestTimeoutException) {
            // Kept above the IOException catch so timeouts keep their own ApiError.Timeout type.
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            // Any remaining throwable becomes network_error, with "Network request failed" as text
            // when it has no message.
            SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // Called as a plain function with result as its first argument; the two lambdas give it
        // the status and message of a decoded SeatingResponse.
        return failOnErrorEnvelope(
            result,
            "SeatingNetwork",
            "delete",
            { it.status },
            { it.message },
        )
    }

    /**
     * Retrieves a seating by ID.
     */
    suspend fun retrieveAsync(seatingId: String): Result<SeatingResponse> {
        // Retrieval is sent as a POST with a JSON body, not as a GET, and carries an
        // Idempotency-Key like the write calls.
        val tag = "SeatingNetwork"
        val method = "retrieve"
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<SeatingResponse> = try {
            val response = client.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/seating", "/retrieve")
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                // The RetrieveByIdRequest is built inline; seatingId goes into the JSON body, not
                // into the URL.
                setBody(RetrieveByIdRequest(seatingId))
            }
            val httpCode = response.status.value
            // Same order as the other calls: read the capped body, then check status, blank body
            // and decode. A failed read is passed through by onFailure.
            readCappedResponseBody(response, tag, method).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                        // Non-2xx replies are never decoded; their body only feeds
                        // apiErrorForErrorBody together with the status.
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        // A 2xx with an empty or whitespace-only body becomes empty_response
                        // carrying that 2xx code.
                        SeldaroLogger.e(tag, "$method: blank response body")
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", httpCode)
                        )
                    } else {
                        try {
                            // A decode exception becomes decode_error below; a body of "[]", for
                            // example, does not decode as a SeatingResponse object.
                            val decoded = json.decodeFromString<SeatingResponse>(body)
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    "decode_error",
                                    "Response could not be decoded: ${e.message}",
                                    httpCode
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            // Rethrown so a cancelled retrieve stops the caller's coroutine instead of returning a
            // failure.
            throw e
        } catch (e: ResponseException) {
            // Status errors thrown by the client itself are mapped from the exception rather than
            // from a body read here.
            Result.failure(apiErrorForResponseException(e, tag, method))
        } catch (e: HttpRequestTimeoutException) {
            // Timeout handler ahead of IOException, since the Ktor timeout type extends
            // IOException.
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (e: Throwable) {
            // Final catch-all: anything else becomes network_error, so only cancellation escapes
            // the method.
            SeldaroLogger.e(tag, "$method failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
        // A decoded 2xx body can still be a failure: the status and message of the
        // response are checked here, so callers can get a failure even after HTTP success.
        return result.failOnErrorEnvelope("SeatingNetwork", "retrieve", { it.status }, { it.message })
    }

    /**
     * Fetches the seating list of a gathering via POST. Returns the decoded
     * response on success, or a typed [ApiError] failure.
     */
    public suspend fun byGatheringAsync(gatheringId: String): Result<SeatingListResponse> {
        // The endpoint is joined to the "/api/gathering/seating" base by SeldaroConfig, and
        // activityTag labels every log line for this call.
        val endPoint = "/gathering"
        val activityTag = "byGathering"
        // Built once before the run block; the same object is sent as the JSON body.
        val requestBody = RetrieveByGatheringIdRequest(gatheringId = gatheringId)
        // One idempotency key per logical request.
        val idempotencyKey = IdempotencyKey.fresh()
        // The safeCall label lets each early return below leave only this block, so its failure
        // still passes through failOnErrorEnvelope.
        return run safeCall@{
            try {
                val endPointUrl = SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/seating", endPoint)
                // The URL is set inside the builder with url() instead of being passed to post();
                // the request sent is a POST to endPointUrl either way.
                val response = client.post {
                    url(endPointUrl)
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(requestBody)
                }
                // Kept for the HTTP-error, empty_response and decode_error results below.
                val statusCode = response.status.value
                // Read the body with a size cap; a failed read is passed on as the result.
                val rawBody = response.readCappedResponseBody(TAG, activityTag)
                    .getOrElse { return@safeCall Result.failure(it) }
                // Checked after the body read, so for a non-2xx reply rawBody already holds the
                // body that apiErrorForErrorBody parses.
                val isOk = response.status.isSuccess()
                if (!isOk) {
                    SeldaroLogger.e(TAG, "$activityTag: HTTP error (${statusCode})")
                    // Example: a 401 reply returns apiErrorForErrorBody(401, rawBody) here, and
                    // decoding is never tried.
                    return@safeCall Result.failure(apiErrorForErrorBody(statusCode, rawBody))
                }
                // A 2xx response with a blank body is reported as an empty-response error.
                if (rawBody.isBlank()) {
                    SeldaroLogger.e(TAG, "$activityTag: blank response body")
                    return@safeCall Result.failure(
                        ApiError.Server("empty_response", "Server returned empty response", statusCode)
                    )
                }
                // Decode inside its own try so a malformed 2xx body surfaces as an
                // ApiError. CancellationException is rethrown to keep structured
                // concurrency intact.
                val decoded = try {
                    // Decoded as SeatingListResponse, the only list type in this class. Its status
                    // and message are what the envelope check reads later.
                    json.decodeFromString(
                        SeatingListResponse.serializer(),
                        rawBody
                    )
                } catch (t: kotlin.coroutines.cancellation.CancellationException) {
                    // On the JVM, kotlin.coroutines.cancellation.CancellationException is a
                    // typealias of java.util.concurrent.CancellationException, so this catches the
                    // same type as the other methods.
                    throw t
                } catch (t: Exception) {
                    SeldaroLogger.e(TAG, "$activityTag: 2xx body failed to decode: ${t.message}", t)
                    return@safeCall Result.failure(
                        ApiError.Server(
                            "decode_error",
                            "Response could not be decoded: ${t.message}",
                            statusCode
                        )
                    )
                }
                // Reached only when the status was 2xx, the body was non-blank and decoding
                // succeeded.
                SeldaroLogger.d(TAG, "$activityTag: success")
                Result.success(decoded)
            } catch (t: kotlin.coroutines.cancellation.CancellationException) {
                // Never convert cancellation into a failure - it would break
                // structured concurrency. Let it propagate.
                throw t
            } catch (e: ResponseException) {
                // Non-2xx status raised by the client; the error is mapped from the exception.
                Result.failure(apiErrorForResponseException(e, TAG, activityTag))
            } catch (e: HttpRequestTimeoutException) {
                // Timeouts are caught before the IOException handler so they keep the
                // ApiError.Timeout type.
                SeldaroLogger.e(TAG, "$activityTag timed out: ${e.message}", e)
                Result.failure(
                    ApiError.Timeout(message = e.message ?: "Request timed out", cause = e)
                )
            } catch (e: java.io.IOException) {
                // Transport/connectivity failure, reported as a network error.
                SeldaroLogger.e(TAG, "$activityTag I/O error: ${e.message}", e)
                // Named arguments, but the same network_error mapping as the positional calls
                // elsewhere in the class.
                Result.failure(
                    ApiError.Network(
                        code = "network_error",
                        message = e.message ?: "Network I/O error",
                        cause = e
                    )
                )
            } catch (e: Throwable) {
                // Catch-all: any remaining throwable is reported as network_error with the
                // throwable as cause.
                SeldaroLogger.e(TAG, "$activityTag failed: ${e.message}", e)
                Result.failure(
                    ApiError.Network("network_error", e.message ?: "Network request failed", e)
                )
            }
        }.failOnErrorEnvelope(tag = TAG, method = activityTag, statusOf = { it.status }, messageOf = { it.message })
    }

    /**
     * Looks up a seating by event id at the "/event" route and expects a single SeatingResponse,
     * not a list.
     */
    suspend fun byEventAsync(eventId: String): Result<SeatingResponse> {
        val tag = "SeatingNetwork"
        val method = "byEvent"

        val body = RetrieveByEventIdRequest(eventId)

        val idempotencyKey = IdempotencyKey.fresh()
        // The explicit type argument lets the early Result.failure below type-check as
        // Result<SeatingResponse>. The request label makes that return leave only this block, so
        // failOnErrorEnvelope still runs.
        return run<Result<SeatingResponse>> request@{
            try {
                val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/seating", "/event")

                val response: HttpResponse = client.post(url) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(body)
                }

                // Status code captured for the error values built in the when branches.
                val httpCode = response.status.value
                // Bounded read of the response body; a failed read is returned as is.
                val responseBody = response.readCappedResponseBody(tag, method)
                    .getOrElse { return@request Result.failure<SeatingResponse>(it) }

                when {
                    // First branch wins for any non-2xx. For example, a 404 with body "not found"
                    // becomes apiErrorForErrorBody(404, "not found").
                    !response.status.isSuccess() -> {
                        SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, responseBody))
                    }

                    // Only reached for 2xx; a 200 with "" gives empty_response with httpCode 200.
                    responseBody.isBlank() -> {
                        SeldaroLogger.e(tag, "$method: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = httpCode,
                            ),
                        )
                    }

                    else -> {
                        try {
                            // The success log is written only after decodeFromString returns
                            // without throwing.
                            val data = json.decodeFromString<SeatingResponse>(responseBody)
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(data)
                        } catch (e: CancellationException) {
                            // Rethrow keeps cancellation out of the decode_error branch.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${e.message}",
                                    httpCode = httpCode,
                                ),
                            )
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Propagates cancellation; the Throwable catch below would otherwise absorb it.
                throw e
            } catch (e: ResponseException) {
                // Client-raised status errors are mapped from the exception by
                // apiErrorForResponseException.
                Result.failure(apiErrorForResponseException(e, tag, method))
            } catch (e: HttpRequestTimeoutException) {
                // Ordered before IOException so a timeout is not reported as network_error.
                SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
                Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
            } catch (e: IOException) {
                // Transport failures map to network_error, with "Network I/O error" when the
                // exception has no message.
                SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
                Result.failure(
                    ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e),
                )
            } catch (t: Throwable) {
                // Anything else also maps to network_error; only cancellation is rethrown.
                SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
                Result.failure(
                    ApiError.Network(code = "network_error", message = t.message ?: "Network request failed", cause = t),
                )
            }
        }.failOnErrorEnvelope(
            tag = "SeatingNetwork",
            method = "byEvent",
            statusOf = { it.status },
            messageOf = { it.message },
        )
    }

  /**
   * Posts the assignment to the seating endpoint and turns the response, or any
   * failure along the way, into a [Result].
   */
  public suspend fun assignAttendeeAsync(request: AssignAttendeeRequest): Result<SeatingResponse> {
    val logTag = "SeatingNetwork"
    val methodName = "assignAttendee"
    val requestPath = "/assign"
    val idempotencyKey = IdempotencyKey.fresh()
    val rawResult: Result<SeatingResponse> =
      try {
        // SeldaroConfig joins the seating base path with the "/assign" route.
        val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/seating", requestPath)
        // Uses the generic request builder with the method set to POST, so the call reaches the
        // same kind of JSON POST as the other methods.
        val response =
          client.request(url) {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            // A fresh key per call lets the server recognise a replayed request.
            header("Idempotency-Key", idempotencyKey)
            setBody(request)
            this.method = HttpMethod.Post
          }
        val httpCode = response.status.value
        // fold lists onFailure first, but Result.fold picks its branch from the result's state, so
        // the argument order changes nothing. A failed read is returned unchanged.
        readCappedResponseBody(response, logTag, methodName).fold(
          onFailure = { readError -> Result.failure(readError) },
          onSuccess = { raw ->
            if (!response.status.isSuccess()) {
              SeldaroLogger.e(logTag, "$methodName: HTTP error ($httpCode)")
              // Non-2xx: the capped body and status go to apiErrorForErrorBody; nothing is
              // decoded.
              Result.failure(apiErrorForErrorBody(httpCode, raw))
            } else if (raw.isBlank()) {
              SeldaroLogger.e(logTag, "$methodName: blank response body")
              // 2xx with an empty or whitespace-only body becomes empty_response carrying the
              // status code.
              Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
            } else {
              try {
                // A body that is not a valid SeatingResponse throws here and becomes decode_error
                // in the handler below.
                val parsed = json.decodeFromString<SeatingResponse>(raw)
                SeldaroLogger.d(logTag, "$methodName: success")
                Result.success(parsed)
              } catch (decodeError: CancellationException) {
                throw decodeError
              } catch (decodeError: Exception) {
                SeldaroLogger.e(
                  logTag,
                  "$methodName: 2xx body failed to decode: ${decodeError.message}",
                  decodeError,
                )
                Result.failure(
                  ApiError.Server(
                    "decode_error",
                    "Response could not be decoded: ${decodeError.message}",
                    httpCode,
                  ),
                )
              }
            }
          },
        )
      } catch (cancelled: CancellationException) {
        throw cancelled
      } catch (responseError: ResponseException) {
        // The exception is mapped with logTag and methodName, so the resulting ApiError names this
        // call.
        val apiError = apiErrorForResponseException(responseError, logTag, methodName)
        Result.failure(apiError)
      } catch (timeoutError: HttpRequestTimeoutException) {
        SeldaroLogger.e(logTag, "$methodName timed out: ${timeoutError.message}", timeoutError)
        // Kept above the IOException catch because the Ktor timeout type is an IOException
        // subtype.
        Result.failure(ApiError.Timeout(message = timeoutError.message ?: "Request timed out", cause = timeoutError))
      } catch (ioError: IOException) {
        SeldaroLogger.e(logTag, "$methodName I/O error: ${ioError.message}", ioError)
        // I/O failures become network_error, with a fallback message when the exception has none.
        Result.failure(ApiError.Network("network_error", ioError.message ?: "Network I/O error", ioError))
      } catch (error: Throwable) {
        SeldaroLogger.e(logTag, "$methodName failed: ${error.message}", error)
        // Last resort for any other throwable, also reported as network_error.
        Result.failure(
          ApiError.Network("network_error", error.message ?: "Network request failed", error),
        )
      }
    // Reject a 2xx response whose body is an error envelope.
    return rawResult.failOnErrorEnvelope(
      tag = "SeatingNetwork",
      method = methodName,
      statusOf = { it.status },
      messageOf = { it.message },
    )
  }

    // Posts the unassignAttendee request to the seating endpoint, reads and decodes the reply,
    // maps every failure to an ApiError, and finally passes the outcome through the envelope check.
    suspend fun unassignAttendeeAsync(request: UnassignAttendeeRequest): Result<SeatingResponse> {
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "SeatingNetwork"
        val method = "unassignAttendee"
        val result: Result<SeatingResponse> = run safeApiCall@{
            try {
                // preparePost builds an HttpStatement, and execute() sends it. Called without a
                // block, execute() returns a response whose body can still be read afterwards by
                // readCappedResponseBody.
                val response = client.preparePost(SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/seating", "/unassign")) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }.execute()

                val httpCode = response.status.value
                // A failed capped read returns its failure from the safeApiCall block at once; the
                // status and body checks are skipped.
                val bodyString = readCappedResponseBody(response, tag, method).getOrElse { return@safeApiCall Result.failure(it) }

                // A non-2xx status returns here before the blank check. A 500 with "" is an HTTP
                // error, not empty_response.
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                    return@safeApiCall Result.failure(apiErrorForErrorBody(httpCode, bodyString))
                }

                // Only 2xx replies reach this check, so httpCode in the empty_response error is
                // always a 2xx value.
                if (bodyString.isBlank()) {
                    SeldaroLogger.e(tag, "$method: blank response body")
                    return@safeApiCall Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                }

                try {
                    // Decodes with the explicit SeatingResponse serializer; a malformed body falls
                    // to the decode_error branch below.
                    val parsedResp = json.decodeFromString(SeatingResponse.serializer(), bodyString)
                    SeldaroLogger.d(tag, "$method: success")
                    Result.success(parsedResp)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                    Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode))
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation ends the caller's coroutine instead of becoming a
                // failure.
                throw e
            } catch (e: ResponseException) {
                // Status errors thrown by the client are mapped from the exception by
                // apiErrorForResponseException.
                Result.failure(apiErrorForResponseException(e, tag, method))
            } catch (e: HttpRequestTimeoutException) {
                // Must remain above the IOException catch to keep timeouts typed as
                // ApiError.Timeout.
                SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
                Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
            } catch (e: IOException) {
                // Transport errors become network_error.
                SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
                Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
            } catch (e: Throwable) {
                // Any other throwable also becomes network_error; the throwable is kept as cause.
                SeldaroLogger.e(tag, "$method failed: ${e.message}", e)
                Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
            }
        }
        // A 2xx reply that decoded cleanly can still become a failure here when the envelope
        // carries an error status; failures from above pass through.
        return result.failOnErrorEnvelope(
            tag = "SeatingNetwork",
            method = "unassignAttendee",
            statusOf = { it.status },
            messageOf = { it.message }
        )
    }

    private suspend inline fun <reified B, reified E> postEnvelope(
        route: String,
        method: String,
        body: B
    ): Result<E> {
        val idempotencyKey = IdempotencyKey.fresh()

        return try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor(
                api = SEATING_BASE_ENDPOINT,
                name = route
            )

            val response: HttpResponse = client.preparePost(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(body)
            }.execute()

            val status = response.status.value
            val raw = readCappedResponseBody(response, TAG, method)
                .getOrElse { return Result.failure(it) }

            if (!response.status.isSuccess()) {
                SeldaroLogger.e(TAG, "$method: HTTP error ($status)")
                return Result.failure(apiErrorForErrorBody(status, raw))
            }
            if (raw.isBlank()) {
                SeldaroLogger.e(TAG, "$method: blank response body")
                return Result.failure(
                    ApiError.Server(
                        code = SERVER_EMPTY_RESPONSE_CODE,
                        message = SERVER_EMPTY_RESPONSE_MESSAGE,
                        httpCode = status
                    )
                )
            }
            try {
                val decoded = json.decodeFromString(
                    json.serializersModule.serializer<E>(),
                    raw
                )
                SeldaroLogger.d(TAG, "$method: success")
                Result.success(decoded)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                Result.failure(
                    ApiError.Server(
                        code = DECODE_ERROR_CODE,
                        message = "Response could not be decoded: ${e.message}",
                        httpCode = status
                    )
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(NETWORK_ERROR_CODE, e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${t.message}", t)
            Result.failure(
                ApiError.Network(
                    NETWORK_ERROR_CODE,
                    t.message ?: "Network request failed",
                    t
                )
            )
        }
    }

    companion object {
        /**
         * Log tag used directly by createAsync and byGatheringAsync; the other methods pass the
         * same text as local literals.
         */
        private const val TAG = "SeatingNetwork"

        /**
         * Base path that SeldaroConfig joins with a route, e.g. ENDPOINT with "/create" for
         * createAsync.
         */
        const val ENDPOINT: String = "/api/gathering/seating"

        // Always resolved from the shared Koin registry.
        fun shared(): SeatingNetwork = SeldaroKoin.get()

        private const val SEATING_BASE_ENDPOINT = "/api/gathering/seating"
        private const val SERVER_EMPTY_RESPONSE_CODE = "empty_response"
        private const val DECODE_ERROR_CODE = "decode_error"
        private const val SERVER_EMPTY_RESPONSE_MESSAGE = "Server returned empty response"
        private const val NETWORK_ERROR_CODE = "network_error"

        private fun createAsyncStatus(response: SeatingResponse): String = response.status
        private fun createAsyncMessage(response: SeatingResponse): String? = response.message.takeIf { it.isNotBlank() }
        private fun updateAsyncStatus(response: SeatingResponse): String = response.status
        private fun updateAsyncMessage(response: SeatingResponse): String? = response.message.takeIf { it.isNotBlank() }
        private fun deleteAsyncStatus(response: SeatingResponse): String = response.status
        private fun deleteAsyncMessage(response: SeatingResponse): String? = response.message.takeIf { it.isNotBlank() }
        private fun retrieveAsyncStatus(response: SeatingResponse): String = response.status
        private fun retrieveAsyncMessage(response: SeatingResponse): String? = response.message.takeIf { it.isNotBlank() }
        private fun byGatheringAsyncStatus(response: SeatingListResponse): String = response.status
        private fun byGatheringAsyncMessage(response: SeatingListResponse): String? = response.message.takeIf { it.isNotBlank() }
        private fun byEventAsyncStatus(response: SeatingResponse): String = response.status
        private fun byEventAsyncMessage(response: SeatingResponse): String? = response.message.takeIf { it.isNotBlank() }
        private fun assignAttendeeAsyncStatus(response: SeatingResponse): String = response.status
        private fun assignAttendeeAsyncMessage(response: SeatingResponse): String? = response.message.takeIf { it.isNotBlank() }
        private fun unassignAttendeeAsyncStatus(response: SeatingResponse): String = response.status
        private fun unassignAttendeeAsyncMessage(response: SeatingResponse): String? = response.message.takeIf { it.isNotBlank() }
    }
}
