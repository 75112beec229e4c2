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
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.decodeFromString
import java.io.IOException
import java.util.concurrent.CancellationException

@InternalSeldaroApi
class TransactionNetwork(
    private val client: HttpClient
) : BaseNetwork(), ITransactionNetwork {

    /**
     * Returns every failure as a Result holding an ApiError; only cancellation is thrown.
     */
    override suspend fun deleteAsync(request: DeleteTransactionRequest): Result<DeleteTransactionResponse> {
        // Created once, before the request, so the header sends one key for this call; each call
        // to deleteAsync gets a new key.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "TransactionNetwork"
        val method = "delete"
        val json = decoder
        val result: Result<DeleteTransactionResponse> = try {
            val response: HttpResponse = client.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/transaction", "/delete")
            ) {
                contentType(ContentType.Application.Json)
                // Lets the server recognise a retried delete as the same request
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            readCappedResponseBody(response, tag, method).fold(
                onSuccess = { body ->
                    when {
                        // Status is checked before blankness, so an error response with an empty
                        // body still gets a status-based error.
                        !response.status.isSuccess() -> {
                            SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                            Result.failure(apiErrorForErrorBody(httpCode, body))
                        }
                        // A 2xx with a blank body is a failure, not a default response.
                        body.isBlank() -> {
                            SeldaroLogger.e(tag, "$method: blank response body")
                            Result.failure(
                                ApiError.Server("empty_response", "Server returned empty response", httpCode)
                            )
                        }
                        else -> try {
                            val decoded = json.decodeFromString<DeleteTransactionResponse>(body)
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    "decode_error",
                                    "Response could not be decoded: ${e.message}",
                                    httpCode
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            // Must stay before the Throwable catch, which would otherwise swallow cancellation.
            throw e
        } catch (e: ResponseException) {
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
        // Even a decoded 2xx still goes through the envelope check on status and
        // responseDescription.
        return result.failOnErrorEnvelope(
            serviceName = "TransactionNetwork",
            methodName = "delete",
            statusOf = { it.status },
            messageOf = { it.responseDescription }
        )
    }
}
