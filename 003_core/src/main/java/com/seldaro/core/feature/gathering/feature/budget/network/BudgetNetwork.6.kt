package com.seldaro.core.feature.gathering.feature.budget.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.gathering.network.RetrieveByGatheringIdRequest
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
public class BudgetNetwork internal constructor(
    private val client: HttpClient,
    private val json: Json,
) {

    /**
     * Posts the gathering id to the budget-item endpoint and maps the reply, every HTTP,
     * decode and transport failure to a [Result], then fails on an error envelope.
     */
    public suspend fun getItemsByGatheringAsync(gatheringId: String): Result<BudgetItemListResponse> {
        val body = RetrieveByGatheringIdRequest(gatheringId)
        // One key per call, so a retry of this same request reuses it while a new call to this
        // method gets a fresh one.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "BudgetNetwork"
        val method = "getItemsByGathering"
        val result: Result<BudgetItemListResponse> = try {
            val response = client.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/budget-item", "/gathering"),
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(body)
            }
            val httpCode = response.status.value
            // A failure while reading the capped body is passed on unchanged, with no extra log
            // here.
            readCappedResponseBody(response, tag, method).fold(
                onSuccess = { responseBody ->
                    when {
                        // Non-2xx status is checked before blank or decode, so an error body is
                        // mapped as an API error even when it is empty.
                        !response.status.isSuccess() -> {
                            SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                            Result.failure(apiErrorForErrorBody(httpCode, responseBody))
                        }
                        // A blank 2xx body is treated as a server fault with the real status code,
                        // not as a decode error.
                        responseBody.isBlank() -> {
                            SeldaroLogger.e(tag, "$method: blank response body")
                            Result.failure(
                                ApiError.Server("empty_response", "Server returned empty response", httpCode),
                            )
                        }
                        else -> try {
                            val decoded = json.decodeFromString<BudgetItemListResponse>(responseBody)
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // Cancellation surfacing during decode is rethrown for the same
                            // reason; only other decode exceptions become a decode_error.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    "decode_error",
                                    "Response could not be decoded: ${e.message}",
                                    httpCode,
                                ),
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            // Rethrown ahead of the Throwable catch-all so coroutine cancellation propagates
            // instead of being reported as a network failure.
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, tag, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            // Timeout is caught before IOException so it keeps its own error type.
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // A 2xx reply that decoded can still carry an error status in its envelope; this turns
        // that into a failure, and failures from earlier steps pass through.
        return result.failOnErrorEnvelope("BudgetNetwork", "getItemsByGathering", { it.status }, { it.message })
    }
}
