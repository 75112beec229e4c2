package com.seldaro.core.feature.gathering.feature.seating.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.gathering.network.RetrieveByGatheringIdRequest
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json

/**
 * Wraps the seating REST calls. Each call returns a Result carrying an ApiError on failure and
 * never throws, except for coroutine cancellation.
 */
@InternalSeldaroApi
public class SeatingNetwork(
    private val client: HttpClient,
    private val json: Json
) {

    /**
     * Fetches the seating list of a gathering via POST. Returns the decoded
     * response on success, or a typed [ApiError] failure.
     */
    public suspend fun byGatheringAsync(gatheringId: String): Result<SeatingListResponse> {
        // The endpoint is joined to the "/api/gathering/seating" base by SeldaroConfig, and
        // activityTag labels every log line for this call.
        val endPoint = "/gathering"
        val activityTag = "byGathering"
        val requestBody = RetrieveByGatheringIdRequest(gatheringId = gatheringId)
        // One idempotency key per logical request.
        val idempotencyKey = IdempotencyKey.fresh()
        // The labelled run lets each early return@safeCall leave only this block, so every result,
        // success or failure, still passes through failOnErrorEnvelope. A plain return would exit
        // the function and skip that envelope check.
        return run safeCall@{
            try {
                // The URL is resolved inside the try, so a configuration failure here ends up as a
                // Result.failure from a catch below, not as a thrown exception.
                val endPointUrl = SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/seating", endPoint)
                val response = client.post {
                    url(endPointUrl)
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(requestBody)
                }
                val statusCode = response.status.value
                // Read the body with a size cap; a failed read is passed on as the result.
                val rawBody = response.readCappedResponseBody(TAG, activityTag)
                    .getOrElse { return@safeCall Result.failure(it) }
                // The status is checked only after the body is read, so a non-2xx error body is
                // available to apiErrorForErrorBody.
                val isOk = response.status.isSuccess()
                if (!isOk) {
                    SeldaroLogger.e(TAG, "$activityTag: HTTP error (${statusCode})")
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
                    json.decodeFromString(
                        SeatingListResponse.serializer(),
                        rawBody
                    )
                } catch (t: kotlin.coroutines.cancellation.CancellationException) {
                    // This catch must stay above catch (Exception), because CancellationException
                    // is an Exception and would otherwise become a decode_error.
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
                // This catch sits before the IOException catch, so a timeout matched here is
                // reported as ApiError.Timeout, not as a generic network error.
                SeldaroLogger.e(TAG, "$activityTag timed out: ${e.message}", e)
                Result.failure(
                    ApiError.Timeout(message = e.message ?: "Request timed out", cause = e)
                )
            } catch (e: java.io.IOException) {
                // Transport/connectivity failure, reported as a network error.
                SeldaroLogger.e(TAG, "$activityTag I/O error: ${e.message}", e)
                Result.failure(
                    ApiError.Network(
                        errorCode = "network_error",
                        errorMessage = e.message ?: "Network I/O error",
                        cause = e
                    )
                )
            } catch (e: Throwable) {
                // This is the last catch, so anything not matched above, Errors included, is
                // reported as a network_error failure and never thrown to the caller.
                SeldaroLogger.e(TAG, "$activityTag failed: ${e.message}", e)
                Result.failure(
                    ApiError.Network("network_error", e.message ?: "Network request failed", e)
                )
            }
        }.failOnErrorEnvelope(tag = TAG, methodName = activityTag, successCode = { it.code }, errorMessage = { it.errorMessage })
    }

    public companion object {
        /**
         * This prefix is used by every log line and by the envelope check, so log filters depend
         * on it.
         */
        private const val TAG = "SeatingNetwork"
    }
}
