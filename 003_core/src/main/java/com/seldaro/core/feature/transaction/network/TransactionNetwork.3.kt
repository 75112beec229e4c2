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

// Creates a transaction over HTTP: the request carries a fresh idempotency key, a 2xx body is
// decoded, and every failure is mapped to an ApiError result before the envelope check.
@InternalSeldaroApi
internal class TransactionNetwork internal constructor(client: HttpClient) : BaseNetwork(), ITransactionNetwork {

    private val client = client

    override suspend fun createAsync(request: CreateTransactionRequest): Result<CreateTransactionResponse> {
        // One key per call: every createAsync sends a new key, so two separate calls are never
        // treated as the same request.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "TransactionNetwork"
        val methodName = "create"
        val json = decoder
        val result: Result<CreateTransactionResponse> = try {
            val response = client.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/transaction", "/create")
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val code = response.status.value
            run body@{
                val raw = response.readCappedResponseBody(tag, methodName).getOrElse {
                    // A failed capped read leaves the labeled run early, so status and body checks
                    // are skipped.
                    return@body Result.failure(it)
                }
                when {
                    // The status is checked before blankness, so an empty error body still goes to
                    // apiErrorForErrorBody with its code.
                    !response.status.isSuccess() -> {
                        // Non-2xx: map the error body to an ApiError.
                        SeldaroLogger.e(tag, "$methodName: HTTP error ($code)")
                        Result.failure(apiErrorForErrorBody(code, raw))
                    }
                    // A blank 2xx body gets its own empty_response code instead of a decode_error.
                    raw.isBlank() -> {
                        SeldaroLogger.e(tag, "$methodName: blank response body")
                        Result.failure(
                            ApiError.Server(
                                errorCode = "empty_response",
                                message = "Server returned empty response",
                                statusCode = code
                            )
                        )
                    }
                    else -> {
                        try {
                            val model = json.decodeFromString<CreateTransactionResponse>(raw)
                            SeldaroLogger.d(tag, "$methodName: success")
                            Result.success(model)
                        } catch (e: CancellationException) {
                            // Rethrown here too, or the generic catch below would turn
                            // cancellation into a decode_error.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(tag, "$methodName: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    errorCode = "decode_error",
                                    message = "Response could not be decoded: ${e.message}",
                                    statusCode = code
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of returning a failed
            // Result.
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, tag, methodName))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$methodName timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$methodName I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$methodName failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // Each lambda logs the same one-element JSON array string it returns.
        return result.failOnErrorEnvelope("TransactionNetwork", "create", {
                SeldaroLogger.d(
                    "TransactionNetwork",
                    "[{\"transactionId\":\"${it.transactionId}\"}]"
                )

                "[{\"transactionId\":\"${it.transactionId}\"}]"

            }, {
                SeldaroLogger.d(
                    "TransactionNetwork",
                    "[{\"time\":\"${it.time}\"}]"
                )

                "[{\"time\":\"${it.time}\"}]"

            })
    }

}
