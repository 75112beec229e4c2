package com.seldaro.core.feature.document.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork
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

@InternalSeldaroApi
public class DocumentNetwork(
    private val client: HttpClient
) : BaseNetwork() {
    private companion object {
        private const val TAG = "DocumentNetwork"
    }

    suspend fun deleteConfigAsync(
        request: DeleteDocumentConfigRequest
    ): Result<DocumentConfigResponse> {
        val baseEndpoint = "/api/document"
        val apiEndpoint = "/config/delete"
        val method = "deleteConfig"

        // One key is generated per call, so two calls to this method are always sent as separate
        // operations, even when the requests are equal.
        val idempotencyKeyHeader = IdempotencyKey.fresh()

        val decoder = getDecoder()

        val result: Result<DocumentConfigResponse> = try {
            // The URL is resolved inside the try, so a failure there ends up in the catch-all
            // branch as a network_error result instead of being thrown to the caller.
            val url = SeldaroConfig.shared().getRestApiEndPointFor(baseEndpoint, apiEndpoint)

            val response = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKeyHeader)
                setBody(request)
            }

            // The status code is kept so that every Server error built below can carry it.
            val httpCode = response.status.value

            // A failed body read is returned as it is, without being wrapped
            readCappedResponseBody(response, TAG, method).fold(
                onSuccess = { body ->
                    when {
                        // The status is checked before the blank-body test. A non-2xx reply with
                        // an empty body is still mapped from its HTTP code, not reported as
                        // empty_response.
                        !response.status.isSuccess() -> {
                            SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                            Result.failure(apiErrorForErrorBody(httpCode, body))
                        }
                        // Only a 2xx reply reaches this branch. An empty or whitespace-only
                        // success body counts as a server fault because there is nothing to
                        // decode.
                        body.isBlank() -> {
                            SeldaroLogger.e(TAG, "$method: blank response body")
                            Result.failure(
                                ApiError.Server(
                                    code = "empty_response",
                                    message = "Server returned empty response",
                                    httpStatusCode = httpCode,
                                )
                            )
                        }
                        else -> {
                            try {
                                val decoded = decoder.decodeFromString(
                                    DocumentConfigResponse.serializer(),
                                    body
                                )
                                SeldaroLogger.d(TAG, "$method: success")
                                Result.success(decoded)
                            } catch (e: CancellationException) {
                                // Cancellation is rethrown here too, so the decode catch below
                                // cannot turn it into a decode_error.
                                throw e
                            } catch (e: Exception) {
                                // A 2xx body that does not fit DocumentConfigResponse is reported
                                // as a Server error and keeps the HTTP code. It is not treated as
                                // a network failure.
                                SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                                Result.failure(
                                    ApiError.Server(
                                        code = "decode_error",
                                        message = "Response could not be decoded: ${e.message}",
                                        httpStatusCode = httpCode,
                                    )
                                )
                            }
                        }
                    }
                },
                onFailure = { error -> Result.failure(error) },
            )
        } catch (throwable: CancellationException) {
            // Cancellation is rethrown before the catch-all Throwable branch so that a cancelled
            // coroutine stays cancelled. Without this, it would come back as a network_error
            // result.
            throw throwable
        } catch (throwable: ResponseException) {
            Result.failure(apiErrorForResponseException(throwable, TAG, method))
        } catch (throwable: HttpRequestTimeoutException) {
            // Timeouts are caught before the general I/O branch so they map to ApiError.Timeout,
            // not ApiError.Network.
            SeldaroLogger.e(TAG, "$method timed out: ${throwable.message}", throwable)
            Result.failure(
                ApiError.Timeout(
                    message = throwable.message ?: "Request timed out",
                    cause = throwable
                )
            )
        } catch (throwable: IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${throwable.message}", throwable)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = throwable.message ?: "Network I/O error",
                    cause = throwable,
                )
            )
        } catch (throwable: Throwable) {
            // Any other failure becomes a network_error, so this method returns a Result and never
            // throws, except on cancellation.
            SeldaroLogger.e(TAG, "$method failed: ${throwable.message}", throwable)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = throwable.message ?: "Network request failed",
                    cause = throwable,
                )
            )
        }

        // Turns a decoded response that carries an error envelope into a failure
        return result.failOnErrorEnvelope(
            tag = TAG,
            method = method,
            envelopeKey = { it.statusCode },
            envelopeMessage = { it.message },
        )
    }
}
