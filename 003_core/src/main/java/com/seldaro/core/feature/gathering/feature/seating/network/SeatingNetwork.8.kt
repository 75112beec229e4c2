package com.seldaro.core.feature.gathering.feature.seating.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.gathering.network.RetrieveByEventIdRequest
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
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.serialization.json.Json

/**
 * Ktor-based client for the seating endpoints.
 */
@InternalSeldaroApi
class SeatingNetwork(
    private val client: HttpClient,
    private val json: Json,
) {
    /**
     * Result failures hold ApiError subtypes built here or by the helpers; nothing is thrown to
     * the caller except cancellation.
     */
    suspend fun byEventAsync(eventId: String): Result<SeatingResponse> {
        val context = "SeatingNetwork"
        val func = "byEvent"

        val body = RetrieveByEventIdRequest(eventId)

        // The key is made once per call and outside the lambda, so every request this call sends
        // carries the same Idempotency-Key.
        val idempotencyKey = IdempotencyKey.fresh()
        // The labelled run lets the capped-body read leave early with its own failure, and gives
        // one Result that failOnErrorEnvelope then checks.
        return run<Result<SeatingResponse>> request@{
            try {
                val baseUrl = SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/seating", "/event")

                val response: HttpResponse = client.post(baseUrl) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(body)
                }

                val httpCode = response.status.value
                // Bounded read of the response body; a failed read is returned as is.
                val responseBody = response.readCappedResponseBody(context, func)
                    .getOrElse { return@request Result.failure<SeatingResponse>(it) }.orEmpty()

                when {
                    // Status is checked before blankness, so an error status with an empty body is
                    // reported from the status code and not as empty_response.
                    !response.status.isSuccess() -> {
                        SeldaroLogger.e(context, "$func: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, responseBody))
                    }

                    // A 2xx with a blank or whitespace-only body fails as empty_response, carrying
                    // the 2xx status code, instead of being handed to the decoder.
                    responseBody.isBlank() -> {
                        SeldaroLogger.e(context, "$func: blank response body")
                        Result.failure(
                            ApiError.Server(
                                errorCode = "empty_response",
                                message = "Server returned empty response",
                                statusCode = httpCode,
                            ),
                        )
                    }

                    else -> {
                        try {
                            val data = json.decodeFromString<SeatingResponse>(responseBody)
                            SeldaroLogger.d(context, "$func: success")
                            Result.success(data)
                        } catch (e: CancellationException) {
                            // The inner catch has to rethrow cancellation as well, or the
                            // Exception branch would report it as a decode_error.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(context, "$func: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    errorCode = "decode_error",
                                    message = "Response could not be decoded: ${e.message}",
                                    statusCode = httpCode,
                                ),
                            )
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown before the broader catches below, so a cancelled caller
                // is never turned into a Network failure by the Throwable branch.
                throw e
            } catch (e: ResponseException) {
                // Reached only when the client is set to throw on non-2xx statuses; otherwise the
                // status branch above handles them.
                Result.failure(apiErrorForResponseException(e, context, func))
            } catch (e: HttpRequestTimeoutException) {
                SeldaroLogger.e(context, "$func timed out: ${e.message}", e)
                Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
            } catch (e: IOException) {
                SeldaroLogger.e(context, "$func I/O error: ${e.message}", e)
                Result.failure(
                    ApiError.Network(errorCode = "network_error", message = e.message ?: "Network I/O error", cause = e),
                )
            } catch (t: Throwable) {
                // Any other throwable, serialization setup errors included, is reported as a
                // Network error with the same errorCode as I/O failures.
                SeldaroLogger.e(context, "$func failed: ${t.message}", t)
                Result.failure(
                    ApiError.Network(errorCode = "network_error", message = t.message ?: "Network request failed", cause = t),
                )
            }
        }.failOnErrorEnvelope(
            context = "SeatingNetwork",
            operation = "byEvent",
            code = { code },
            message = { message },
        )
    }

    companion object
}
