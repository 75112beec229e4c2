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
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

@InternalSeldaroApi
class ChecklistNetwork(
    private val client: HttpClient,
    private val json: Json,
) {
    companion object {
        const val TAG = "ChecklistNetwork"
    }
    suspend fun updateAsync(request: UpdateChecklistItemRequest): Result<ChecklistItemResponse> {
        val operation = "update"
        // The key is made once per call, before the request, so every send within this call
        // carries the same key; a new updateAsync call always gets a new one.
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<ChecklistItemResponse> = try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor(
                "/api/gathering/checklist",
                "/update",
            )
            val response = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            // A failure while reading the body is passed on unchanged.
            readCappedResponseBody(response, TAG, operation).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "$operation: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "$operation: blank response body")
                        // A blank 2xx body is a failure, not an empty success, since
                        // ChecklistItemResponse cannot be decoded from it.
                        Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                    } else {
                        try {
                            json.decodeFromString(ChecklistItemResponse.serializer(), body)
                                .also { SeldaroLogger.d(TAG, "$operation: success") }
                                .let { Result.success(it) }
                        } catch (e: CancellationException) {
                            // Same rule inside the decode catch, which would otherwise swallow
                            // cancellation as a decode_error.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "$operation: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode))
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the broader catches so coroutine cancellation still
            // propagates; without it the Throwable catch would turn it into an ApiError.Network
            // failure.
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, operation))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$operation timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$operation I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (e: Throwable) {
            SeldaroLogger.e(TAG, "$operation failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
        // This runs even on HTTP success, so a 2xx body whose error field is set can still end as
        // a failure.
        return result.failOnErrorEnvelope(
            TAG,
            operation,
            { it.error },
            { it.message },
        )
    }
}
