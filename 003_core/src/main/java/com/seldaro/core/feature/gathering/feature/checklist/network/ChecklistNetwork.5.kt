package com.seldaro.core.feature.gathering.feature.checklist.network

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
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@InternalSeldaroApi
internal class ChecklistNetwork internal constructor(
    private val client: HttpClient,
) {
    /**
     * Unknown fields are ignored so that extra server fields do not fail decoding; lenient parsing
     * also accepts loosely formatted JSON.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    /** POST `/toggle` with a fresh idempotency key. */
    suspend fun toggleAsync(request: ToggleChecklistItemRequest): Result<ChecklistItemResponse> {
        val action = "toggle"
        // One key is made for the whole call, so every attempt of this POST carries the same key.
        val idempotencyKey = IdempotencyKey.fresh()
        // The result of this whole try, success or failure, is passed through failOnErrorEnvelope,
        // so a 2xx response whose decoded body carries an error can still end as a failure.
        return try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/checklist", "/toggle")
            val response = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            // The capped body is read before the status is checked, so error responses still pass
            // their body to apiErrorForErrorBody; a read failure is returned unchanged.
            readCappedResponseBody(response, TAG, action).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "$action: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        // A 2xx response with an empty or whitespace-only body is a failure, not a
                        // default item.
                        SeldaroLogger.e(TAG, "$action: blank response body")
                        Result.failure(ApiError.Server(code = "empty_response", message = "Server returned empty response", statusCode = httpCode))
                    } else {
                        try {
                            val parsedBody = json.decodeFromString<ChecklistItemResponse>(body)
                            SeldaroLogger.d(TAG, "$action: success")
                            Result.success(parsedBody)
                        } catch (e: kotlinx.coroutines.CancellationException) {
                            // Rethrown for the same reason as the outer handler; the generic
                            // Exception catch below would otherwise swallow cancellation.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "$action: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${e.message}",
                                    statusCode = httpCode,
                                ),
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Cancellation is rethrown rather than wrapped, so the catch-all Throwable branch
            // below never turns a cancelled coroutine into an ApiError.
            throw e
        } catch (e: ResponseException) {
            // Listed before the IOException and Throwable branches so HTTP status exceptions keep
            // their specific mapping.
            Result.failure(apiErrorForResponseException(e, TAG, action))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$action timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: java.io.IOException) {
            // Any I/O failure other than a timeout becomes a Network error with code
            // network_error.
            SeldaroLogger.e(TAG, "$action I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
        } catch (e: Throwable) {
            SeldaroLogger.e(TAG, "$action failed: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network request failed", cause = e))
        }.failOnErrorEnvelope(TAG, action, { it.error }) { it.message }
    }

    companion object {
        private const val TAG = "ChecklistNetwork"
    }
}
