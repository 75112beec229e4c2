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
 * Network client for the transaction REST API.
 */
@InternalSeldaroApi
class TransactionNetwork(
    private val client: HttpClient,
) : BaseNetwork(), ITransactionNetwork {

    companion object {
        private const val TAG = "TransactionNetwork"
        private const val BASE_PATH = "/api/transaction"
    }

    /**
     * Posts the request to BASE_PATH plus route and decodes a RetrieveTransactionResponse; method
     * is used only as a label in log lines and error mapping.
     */
    private suspend fun readTransactions(
        method: String,
        route: String,
        request: RetrieveTransactionRequest,
    ): Result<RetrieveTransactionResponse> {
        // A fresh key per call, so two calls are never deduplicated against each other by the
        // server.
        val idempotencyKey = IdempotencyKey.fresh()
        val json = decoder
        // Whatever this try yields, success or failure from any branch, is then passed through
        // failOnErrorEnvelope.
        return try {
            val relative = SeldaroConfig.shared()
                .getRestApiEndPointFor(BASE_PATH, route)
            val httpResponse = client.post(relative) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val status = httpResponse.status.value
            httpResponse.readCappedResponseBody(TAG, method).fold(
                onSuccess = { body ->
                    // Check the HTTP status before decoding: a non-2xx response
                    // becomes an ApiError built from the status and the error body.
                    if (!httpResponse.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "$method: HTTP error ($status)")
                        Result.failure(
                            apiErrorForErrorBody(status, body)
                        )
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "$method: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                statusCode = status,
                            )
                        )
                    } else {
                        try {
                            val decoded = json.decodeFromString(
                                RetrieveTransactionResponse.serializer(),
                                body,
                            )
                            SeldaroLogger.d(TAG, "$method: success")
                            Result.success(decoded)
                        } catch (ce: CancellationException) {
                            // Rethrown so coroutine cancellation propagates instead of becoming a
                            // decode_error failure.
                            throw ce
                        } catch (t: Exception) {
                            // 2xx body that fails to decode: surface as Server(decode_error).
                            // Only the exception message is logged, not the body.
                            SeldaroLogger.e(
                                TAG,
                                "$method: 2xx body failed to decode: ${t.message}",
                                t,
                            )
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${t.message}",
                                    statusCode = status,
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            // Must stay before the broader catches, or cancellation would be reported as a network
            // error.
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            // Must stay before the IOException catch, since Ktor's timeout exception is an
            // IOException and would otherwise be mapped to Network.
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            Result.failure(
                ApiError.Timeout(
                    message = e.message ?: "Request timed out",
                    cause = e,
                )
            )
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = e.message ?: "Network I/O error",
                    cause = e,
                )
            )
        } catch (t: Throwable) {
            // Anything not matched above is still reported as a network_error rather than thrown.
            SeldaroLogger.e(TAG, "$method failed: ${t.message}", t)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = t.message ?: "Network request failed",
                    cause = t,
                )
            )
        }.failOnErrorEnvelope(
            TAG,
            method,
            { it.resposnePayload.envelopeOffenseCodeOrNull() },
            { it.resposnePayload.envelopeOffenseMessageOrNull() },
        )
    }

}
