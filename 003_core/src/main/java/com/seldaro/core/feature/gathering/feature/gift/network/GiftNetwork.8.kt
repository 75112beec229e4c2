package com.seldaro.core.feature.gathering.feature.gift.network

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
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

/**
 * REST calls of the gift feature.
 */
@InternalSeldaroApi
class GiftNetwork(
    private val client: HttpClient,
    private val json: Json,
) {
    /**
     * Sends the withdrawal request and returns every failure as a Result.failure holding an
     * ApiError; only coroutine cancellation is thrown.
     */
    suspend fun requestWithdrawalAsync(request: WithdrawalRequest): Result<WithdrawalResponse> {
        val tag = "GiftNetwork"
        val op = "requestWithdrawal"

        // Fresh key per call, sent as the Idempotency-Key header.
        val idempotencyKey = IdempotencyKey.fresh()

        // runCatching also catches CancellationException, so the getOrElse below rethrows it
        // rather than turning it into a network error.
        val result: Result<WithdrawalResponse> = runCatching {
            val response: HttpResponse = client.post {
                url(SeldaroConfig.shared().getRestApiEndPointFor("/api/gift", "/withdrawal/request"))
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val status = response.status.value
            // A failed body read is passed on as it is, without the error mapping below.
            val body = response.readCappedResponseBody(tag, op).getOrElse { return@runCatching Result.failure(it) }

            // The body is read before the status check so that a non-2xx body can be mapped into a
            // specific ApiError.
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(tag, "$op: HTTP error ($status)")
                return@runCatching Result.failure(apiErrorForErrorBody(status, body))
            }
            // A 2xx reply with an empty or whitespace-only body becomes empty_response instead of
            // reaching the decoder.
            if (body.isBlank()) {
                SeldaroLogger.e(tag, "$op: blank response body")
                return@runCatching Result.failure(
                    ApiError.Server("empty_response", "Server returned empty response", status)
                )
            }
            // A 2xx body that does not decode into the expected shape is
            // reported as a decode_error result.
            try {
                val decoded = json.decodeFromString<WithdrawalResponse>(body)
                SeldaroLogger.d(tag, "$op: success")
                Result.success(decoded)
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the coroutine during decoding is not reported as
                // decode_error.
                throw e
            } catch (e: Exception) {
                SeldaroLogger.e(tag, "$op: 2xx body failed to decode: ${e.message}", e)
                Result.failure(
                    ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", status)
                )
            }
        }.getOrElse { error ->
            when (error) {
                is CancellationException -> throw error
                is ResponseException -> {
                    // ResponseException covers non-2xx responses that the client raised itself, so
                    // it gets the same error mapping as the status check above.
                    Result.failure(error.apiErrorForResponseException(tag, op))
                }
                is HttpRequestTimeoutException -> {
                    // This branch must stay above IOException because HttpRequestTimeoutException
                    // is a subclass of it, and a timeout would otherwise be reported as
                    // network_error.
                    SeldaroLogger.e(tag, "$op timed out: ${error.message}", error)
                    Result.failure(
                        ApiError.Timeout(message = error.message ?: "Request timed out", cause = error)
                    )
                }
                is IOException -> {
                    SeldaroLogger.e(tag, "$op I/O error: ${error.message}", error)
                    Result.failure(
                        ApiError.Network("network_error", error.message ?: "Network I/O error", error)
                    )
                }
                else -> {
                    // Any other failure is also reported as network_error, with a fallback message
                    // if it has none.
                    SeldaroLogger.e(tag, "$op failed: ${error.message}", error)
                    Result.failure(
                        ApiError.Network("network_error", error.message ?: "Network request failed", error)
                    )
                }
            }
        }

        // A successful decode can still fail here, based on the response's status and message
        // fields.
        return result.failOnErrorEnvelope(tag, op, { it.status }, { it.message })
    }
}
