package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

@InternalSeldaroApi
internal class GatheringNetwork(
    private val httpClient: SeldaroHttpClient,
) {

    /**
     * Unknown keys are ignored so new server fields do not break decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    // region Aggregate stats

    /** POSTs a [RetrieveByIdRequest] for [gatheringId] to the stats route. */
    suspend fun statsAsync(gatheringId: String): Result<GatheringStatsResponse> {
        val tag = "GatheringNetwork"
        val method = "stats"
        val result: Result<GatheringStatsResponse> = try {
            val response = getClient().post(route("/stats")) {
                contentType(ContentType.Application.Json)
                setBody(RetrieveByIdRequest(id = gatheringId))
            }
            val status = response.status.value
            // A failed body read is passed on as is.
            response.readCappedResponseBody(tag, method).fold(
                onSuccess = { text ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(tag, "$method: HTTP error ($status)")
                        // The error body is read and mapped even on non-2xx, so server-supplied
                        // error codes reach the caller.
                        Result.failure(apiErrorForErrorBody(status, text))
                    } else if (text.isBlank()) {
                        // Backend contract (see EnvelopeResult): on 2xx the body IS the DTO.
                        SeldaroLogger.e(tag, "$method: blank response body")
                        // A blank 2xx body cannot be the DTO, so it fails with "empty_response"
                        // rather than going to the decoder.
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpStatusCode = status,
                            )
                        )
                    } else {
                        try {
                            val decoded = json.decodeFromString(GatheringStatsResponse.serializer(), text)
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // Rethrown so the decode catch-all below does not swallow coroutine
                            // cancellation as a decode error.
                            throw e
                        } catch (e: Exception) {
                            // A 2xx body that fails to parse is reported as ApiError.Server
                            // "decode_error", keeping the HTTP status.
                            SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${e.message}",
                                    httpStatusCode = status,
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            // Must stay first: cancellation is rethrown, never wrapped, so the Throwable branch
            // cannot turn it into a network failure.
            throw e
        } catch (e: ResponseException) {
            // Covers non-2xx statuses raised as exceptions by the client, before any body is read
            // here.
            Result.failure(apiErrorForResponseException(e, tag, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            Result.failure(
                ApiError.Timeout(
                    message = e.message ?: "Request timed out",
                    cause = e,
                )
            )
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = e.message ?: "Network I/O error",
                    cause = e,
                )
            )
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = t.message ?: "Network request failed",
                    cause = t,
                )
            )
        }
        // A 2xx body that decodes can still carry an error envelope; this turns it into a failure
        // so callers never see a success holding statusCode or success=false.
        return result.failOnErrorEnvelope(
            tag,
            method,
            { "v1/gathering/stats returned statusCode=${it.statusCode} message=${it.message}" },
            { "v1/gathering/stats returned success=false statusCode=${it.statusCode} message=${it.message}" },
        )
    }

    // endregion
}
