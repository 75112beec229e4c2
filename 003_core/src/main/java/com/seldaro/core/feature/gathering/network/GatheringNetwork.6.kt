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
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

/**
 * Network calls for the Gathering feature.
 */
@InternalSeldaroApi
class GatheringNetwork(private val json: Json) {
    suspend fun myAttendingAsync(): Result<GatheringListResponse> {
        val tag = "GatheringNetwork"
        val operation = "myAttending"
        // Posts to /my/attending and returns the decoded list, or an ApiError describing why it
        // failed. runCatching yields a Result of a Result: early returns carry failures already
        // mapped to ApiError, while thrown exceptions go to recover below. The final fold flattens
        // the two layers and runs the success/error envelope check on a decoded body only.
        return runCatching {
            val request =
                getClient()
                    .post(route("/my/attending")) {
                        contentType(ContentType.Application.Json)
                    }
            val status = request.status.value
            // A failed body read is passed on unchanged.
            val payload = request.readCappedResponseBody(tag, operation)
                .getOrElse { return@runCatching Result.failure<GatheringListResponse>(it) }
            // The status is checked before the blank-body test, so an empty non-2xx reply still
            // maps through apiErrorForErrorBody rather than being reported as empty_response.
            if (!request.status.isSuccess()) {
                SeldaroLogger.e(tag, "$operation: HTTP error ($status)")
                return@runCatching Result.failure(apiErrorForErrorBody(status, payload))
            }
            // A 2xx with only whitespace is treated as a server fault, because decoding it would
            // only produce a less specific decode_error.
            if (payload.isBlank()) {
                SeldaroLogger.e(tag, "$operation: blank response body")
                return@runCatching Result.failure(
                    ApiError.Server(
                        code = "empty_response",
                        backendMessage = "Server returned empty response",
                        httpStatusCode = status,
                    ),
                )
            }
            // Cancellation is rethrown so the coroutine stops instead of being reported as a
            // decode_error. Any other decode exception on a 2xx body becomes a Server error
            // carrying the HTTP status.
            try {
                val decoded = json.decodeFromString<GatheringListResponse>(payload)
                SeldaroLogger.d(tag, "$operation: success")
                Result.success(decoded)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                SeldaroLogger.e(tag, "$operation: 2xx body failed to decode: ${error.message}", error)
                Result.failure(
                    ApiError.Server(code = "decode_error", backendMessage = "Response could not be decoded: ${error.message}", httpStatusCode = status),
                )
            }
        }
            .recover { error ->
                if (error is CancellationException) throw error
                // Branch order matters. In Ktor, HttpRequestTimeoutException is an IOException, so
                // it must be tested first or timeouts would be reported as network_error.
                // Cancellation is rethrown just before this because runCatching also catches it.
                when (error) {
                    is ResponseException ->
                        Result.failure<GatheringListResponse>(error.apiErrorForResponseException(tag, operation))
                    is HttpRequestTimeoutException -> {
                        SeldaroLogger.e(tag, "$operation timed out: ${error.message}", error)
                        Result.failure(
                            ApiError.Timeout(backendMessage = error.message ?: "Request timed out", cause = error),
                        )
                    }
                    is IOException -> {
                        SeldaroLogger.e(tag, "$operation I/O error: ${error.message}", error)
                        Result.failure(
                            ApiError.Network(
                                code = "network_error",
                                backendMessage = error.message ?: "Network I/O error",
                                cause = error,
                            ),
                        )
                    }
                    else -> {
                        SeldaroLogger.e(tag, "$operation failed: ${error.message}", error)
                        Result.failure(
                            ApiError.Network(
                                code = "network_error",
                                backendMessage = error.message ?: "Network request failed",
                                cause = error,
                            ),
                        )
                    }
                }
            }
            .fold(
                onSuccess = { it.failOnErrorEnvelope("GatheringNetwork", operation, { it.success }, { it.error }) },
                onFailure = { Result.failure(it) },
            )
    }
}
