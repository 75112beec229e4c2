package com.seldaro.core.feature.gathering.feature.seating.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.gathering.network.DeleteByIdRequest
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

@InternalSeldaroApi
class SeatingNetwork(
    private val client: HttpClient,
    private val json: Json,
) {
    // Posts the seating id to the gathering API and turns the reply into a Result.
    suspend fun deleteAsync(seatingId: String): Result<SeatingResponse> {
        val method = "delete"
        val tag = "SeatingNetwork"
        val body = DeleteByIdRequest(seatingId)
        // One key is made per call, before the request, so a retry inside this call reuses it
        // while a new call gets a new key.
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
            // The body is read once through a size cap before the status is checked, so error
            // replies can still be parsed into an ApiError; a failed read passes its failure
            // through unchanged.
            readCappedResponseBody(response, tag, method).fold(
                onSuccess = { responseBody ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, responseBody))
                    } else if (responseBody.isBlank()) {
                        SeldaroLogger.e(tag, "$method: blank response body")
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", httpCode)
                        )
                    } else {
                        try {
                            val decoded = json.decodeFromString(SeatingResponse.serializer(), responseBody)
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // Rethrown so a cancelled decode is not reported as a decode error.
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
            // Cancellation is rethrown so the coroutine stops; otherwise the Throwable branch
            // below would turn it into a network failure Result.
            throw e
        } catch (e: ResponseException) {
            // Caught before IOException and Throwable so HTTP status failures raised by the client
            // map to their own ApiError.
            Result.failure(apiErrorForResponseException(e, tag, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // A decoded reply can still carry success = false with an error; this turns that into a
        // failure even when the HTTP status was 2xx.
        return failOnErrorEnvelope(
            result,
            "SeatingNetwork",
            "delete",
            { it.success },
            { it.error },
        )
    }
}
