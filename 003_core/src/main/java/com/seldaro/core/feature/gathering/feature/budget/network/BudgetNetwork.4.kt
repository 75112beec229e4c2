package com.seldaro.core.feature.gathering.feature.budget.network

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
class BudgetNetwork(
    private val client: HttpClient,
    private val json: Json,
) {
    /*
     * Sends the update-item POST, decodes the reply and maps every failure to a Result.
     * Cancellation is rethrown; an error envelope in a 2xx reply is turned into a failure.
     */
    suspend fun updateItemAsync(request: UpdateBudgetItemRequest): Result<BudgetItemResponse> {
        // The key is made once per call, so a caller retrying after a failed Result sends a new
        // key; only a retry inside this single request would reuse it.
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<BudgetItemResponse> = try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/budget-item", "/update")
            val response = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val responseStatusCode = response.status.value
            // A failure from reading the capped body passes through unchanged, so an oversized or
            // unreadable body never reaches the status or decode checks.
            readCappedResponseBody(response, "BudgetNetwork", "updateItem").fold(
                onSuccess = { bodyText ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e("BudgetNetwork", "updateItem: HTTP error ($responseStatusCode)")
                        // Non-2xx replies are mapped from the body text rather than thrown, so the
                        // ResponseException catch below only sees exceptions raised by the client
                        // itself.
                        Result.failure(apiErrorForErrorBody(responseStatusCode, bodyText))
                    } else if (bodyText.isBlank()) {
                        SeldaroLogger.e("BudgetNetwork", "updateItem: blank response body")
                        Result.failure(
                            ApiError.Server(
                                errorCode = "empty_response",
                                errorMessage = "Server returned empty response",
                                httpStatusCode = responseStatusCode,
                            ),
                        )
                    } else {
                        try {
                            val decoded = json.decodeFromString<BudgetItemResponse>(bodyText)
                            SeldaroLogger.d("BudgetNetwork", "updateItem: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e("BudgetNetwork", "updateItem: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    errorCode = "decode_error",
                                    errorMessage = "Response could not be decoded: ${e.message}",
                                    httpStatusCode = responseStatusCode,
                                ),
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            // Checked before the broader catches below, since the final Throwable catch would
            // otherwise swallow coroutine cancellation and keep a cancelled caller running.
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, "BudgetNetwork", "updateItem"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e("BudgetNetwork", "updateItem timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(errorMessage = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e("BudgetNetwork", "updateItem I/O error: ${e.message}", e)
            Result.failure(
                ApiError.Network(
                    errorCode = "network_error",
                    errorMessage = e.message ?: "Network I/O error",
                    cause = e,
                ),
            )
        } catch (t: Throwable) {
            SeldaroLogger.e("BudgetNetwork", "updateItem failed: ${t.message}", t)
            Result.failure(
                ApiError.Network(
                    errorCode = "network_error",
                    errorMessage = t.message ?: "Network request failed",
                    cause = t,
                ),
            )
        }
        // Runs after every branch, so a 2xx reply that decoded but holds an error code and message
        // still ends as a failure; results that are already failures are passed in as they are.
        return result.failOnErrorEnvelope("BudgetNetwork", "updateItem", { it.errorCode }, { it.errorMessage })
    }

    /**
     * Empty, so that extension members can be attached to BudgetNetwork.Companion.
     */
    companion object
}
