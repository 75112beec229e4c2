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
import kotlinx.serialization.json.Json

@InternalSeldaroApi
class TransactionNetwork(
    private val client: HttpClient,
    decoder: Json = Json {
        /**
         * Unknown fields from the server are skipped, and coerceInputValues replaces invalid
         * values with property defaults.
         */
        ignoreUnknownKeys = true
        coerceInputValues = true
    }
) : ITransactionNetwork, BaseNetwork(client, decoder) {

    companion object {
        private const val TAG = "TransactionNetwork"
    }

    override suspend fun exportTransactionsAsync(
        request: ExportTransactionsRequest
    ): Result<ExportTransactionsResponse> {
        // One key per call, so the server can only dedupe resends of this exact request; a later
        // call gets a fresh key.
        val key = IdempotencyKey.fresh()
        val method = "exportTransactions"
        val result: Result<ExportTransactionsResponse> = try {
            val exportUrl = SeldaroConfig.shared()
                .getRestApiEndPointFor("/api/transaction", "/export")
            val response = client.post(exportUrl) { contentType(ContentType.Application.Json); header("Idempotency-Key", key); setBody(request) }
            val httpCode = response.status.value
            val bodyResult = readCappedResponseBody(response, TAG, method)
            val bodyFailure = bodyResult.exceptionOrNull()
            // A body that could not be read is returned as-is, before the status is checked, so
            // error statuses hit this path too.
            if (bodyFailure != null) {
                Result.failure(bodyFailure)
            } else {
                val body = bodyResult.getOrThrow()
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                    Result.failure(apiErrorForErrorBody(httpCode, body))
                } else if (body.isBlank()) {
                    SeldaroLogger.e(TAG, "$method: blank response body")
                    Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                } else {
                    try {
                        val decoded = decoder.decodeFromString<ExportTransactionsResponse>(body)
                        SeldaroLogger.d(TAG, "$method: success")
                        Result.success(decoded)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(
                            ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode)
                        )
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (e: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
        // A 2xx response can still signal an error in its body envelope.
        return result.failOnErrorEnvelope(
            tag = TAG,
            method = "exportTransactions",
            successText = { it.message?.value() },
            errorText = { it.errorString() }
        )
    }

}
