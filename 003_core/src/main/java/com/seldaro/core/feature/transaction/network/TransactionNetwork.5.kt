package com.seldaro.core.feature.transaction.network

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

/**
 * Posts transaction updates and maps every outcome to a Result whose failures are ApiError values.
 * Only coroutine cancellation escapes as a thrown exception.
 */
@InternalSeldaroApi
internal class TransactionNetwork(
    private val client: HttpClient,
) : BaseNetwork(), ITransactionNetwork {

    override suspend fun updateAsync(request: UpdateTransactionRequest): Result<UpdateTransactionResponse> {
        // Idempotency-Key generated once per call, before the attempt.
        val idempotencyKey = IdempotencyKey.fresh()

        val attempt: Result<UpdateTransactionResponse> = try {
            val response = client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/transaction", "/update")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }

            // The body is read before the status check so the non-2xx branch can hand its text to
            // apiErrorForErrorBody. A failed read takes precedence over the status code.
            val bodyResult = readCappedResponseBody(response, TAG, METHOD)
            val bodyError = bodyResult.exceptionOrNull()
            if (bodyError != null) {
                Result.failure(bodyError)
            } else {
                val raw = bodyResult.getOrThrow()
                if (response.status.isSuccess()) {
                    // A blank 2xx body becomes empty_response instead of surfacing as a
                    // decode_error.
                    if (raw.isBlank()) {
                        SeldaroLogger.e(TAG, "$METHOD: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                failureReason = "Server returned empty response",
                                httpStatus = response.status.value,
                            )
                        )
                    } else {
                        try {
                            val parsed = decoder.decodeFromString<UpdateTransactionResponse>(raw)
                            SeldaroLogger.d(TAG, "$METHOD: success")
                            Result.success(parsed)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "$METHOD: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    failureReason = "Response could not be decoded: ${e.message}",
                                    httpStatus = response.status.value,
                                )
                            )
                        }
                    }
                } else {
                    SeldaroLogger.e(TAG, "$METHOD: HTTP error (${response.status.value})")
                    Result.failure(apiErrorForErrorBody(response.status.value, raw))
                }
            }
        } catch (e: ResponseException) {
            // Map the client's response-validation error to an ApiError.
            Result.failure(e.apiErrorForResponseException(TAG, METHOD))
        } catch (e: CancellationException) {
            // Rethrown so the coroutine's cancellation propagates instead of being turned into a
            // Result.failure.
            throw e
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$METHOD timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(failureReason = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$METHOD I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", failureReason = e.message ?: "Network I/O error", cause = e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "$METHOD failed: ${t.message}", t)
            Result.failure(ApiError.Network(code = "network_error", failureReason = t.message ?: "Network request failed", cause = t))
        }

        // A decoded 2xx response may still carry errorCode and errorMessage. Both are passed to
        // failOnErrorEnvelope as the final step.
        return attempt.failOnErrorEnvelope(
            tag = TAG,
            method = METHOD,
            code = { it.errorCode },
            message = { response -> response.errorMessage },
        )
    }

    companion object {
        private const val TAG = "TransactionNetwork"
        private const val METHOD = "update"
    }
}
