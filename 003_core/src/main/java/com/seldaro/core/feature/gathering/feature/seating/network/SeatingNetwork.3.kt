package com.seldaro.core.feature.gathering.feature.seating.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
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
 * Seating network calls: sends requests with the HTTP client, decodes responses with the
 * JSON codec and maps transport failures and error envelopes to failed results.
 */
@InternalSeldaroApi
public class SeatingNetwork(
    private val client: HttpClient,
    private val json: Json = Json { ignoreUnknownKeys = true },
) {

    public suspend fun createAsync(request: CreateSeatingRequest): Result<SeatingResponse> {
        val method = "create"
        // One key per call, so a retry of this same request is deduplicated but a second
        // createAsync call counts as a new create.
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<SeatingResponse> = try {
            val response: HttpResponse =
                client.post(SeldaroConfig.shared().getRestApiEndPointFor(ENDPOINT, "/create")) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
            val httpCode = response.status.value
            // The body is read with a size cap; a read failure passes through unchanged as the
            // call's result.
            readCappedResponseBody(response, TAG, method).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "$method: blank response body")
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", httpCode)
                        )
                    } else {
                        try {
                            // Unknown fields in the body are ignored by the default codec, so
                            // extra server fields do not fail decoding.
                            val decoded = json.decodeFromString<SeatingResponse>(body)
                            SeldaroLogger.d(TAG, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // Rethrown so coroutine cancellation propagates instead of being
                            // reported as a decode failure.
                            throw e
                        } catch (e: Exception) {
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
            // Must come before the Throwable catch so cancellation is never turned into a failed
            // Result.
            throw e
        } catch (e: ResponseException) {
            // Reached when the client is configured to throw on non-2xx statuses; otherwise the
            // status check in onSuccess maps the error body.
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // A 2xx response can still carry an error envelope; turn it into a failure.
        return result.failOnErrorEnvelope(
            TAG,
            method,
            { it.errorCode },
            { it.errorMessage },
        )
    }

    public companion object {
        const val TAG: String = "SeatingNetwork"
        const val ENDPOINT: String = "/api/gathering/seating"
    }
}
