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
class GatheringNetwork(private val json: Json) {

    /**
     * Fetches a single gathering by ID. Every failure is mapped to a Result
     * carrying an ApiError; cancellation is rethrown.
     */
    suspend fun retrieveAsync(gatheringId: String): Result<GatheringResponse> {
        val tag = "GatheringNetwork"
        val method = "retrieve"
        val result: Result<GatheringResponse> =
            try {
                val client = getClient()
                val response =
                    client.post(route("/retrieve")) {
                        contentType(ContentType.Application.Json)
                        setBody(RetrieveByIdRequest(gatheringId = gatheringId))
                    }
                val status = response.status.value
                // The body is read before the status check so error responses can also be parsed
                // into an ApiError from their contents.
                val bodyResult = readCappedResponseBody(response, tag, method)

                bodyResult.fold(
                    onSuccess = { body ->
                        if (!response.status.isSuccess()) {
                            SeldaroLogger.e(tag, "$method: HTTP error (${status})")
                            Result.failure(apiErrorForErrorBody(status, body))
                        } else if (body.isBlank()) {
                            SeldaroLogger.e(tag, "$method: blank response body")
                            Result.failure(
                                ApiError.Server(
                                    code = "empty_response",
                                    message = "Server returned empty response",
                                    status = status
                                )
                            )
                        } else {
                            try {
                                val data:
                                        GatheringResponse =
                                    json.decodeFromString(GatheringResponse.serializer(), body)
                                SeldaroLogger.d(tag, "$method: success")
                                Result.success(data)
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                SeldaroLogger.e(
                                    tag,
                                    "$method: 2xx body failed to decode: ${e.message}",
                                    e
                                )
                                Result.failure(
                                    ApiError.Server(
                                        code = "decode_error",
                                        message = "Response could not be decoded: ${e.message}",
                                        status = status
                                    )
                                )
                            }
                        }
                    },
                    // A failed body read is passed on as is, not treated as a network error.
                    onFailure = { Result.failure(it) }
                )
            } catch (e: CancellationException) {
                // Cancellation must propagate so the caller's coroutine stops; wrapping it in a
                // Result would swallow the cancel.
                throw e
            } catch (e: ResponseException) {
                // Thrown when the client itself rejects the status, so it gets the same mapping
                // helper as an error body would.
                Result.failure(apiErrorForResponseException(e, tag, method))
            } catch (e: HttpRequestTimeoutException) {
                SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
                Result.failure(
                    ApiError.Timeout(
                        message = e.message ?: "Request timed out",
                        cause = e
                    )
                )
            } catch (e: IOException) {
                SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
                Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
            } catch (t: Throwable) {
                SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
                Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
            }

        // Applied to successes too: a decoded response that carries an error envelope is turned
        // into a failure using its errorCode and errorMessage.
        return result
            .failOnErrorEnvelope(
                moduleTag = "GatheringNetwork",
                operation = "retrieve",
                envelopeErrorMessage = { it.errorMessage },
                envelopeErrorCode = { it.errorCode }
            )
    }

}
