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
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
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

    // -------------------------------------------------------------
    // CREATE BUDGET ITEM
    // -------------------------------------------------------------

    /** Posts a new budget item and maps the response or any failure into a Result. */
    suspend fun createItemAsync(
        request: CreateBudgetItemRequest
    ) : Result<BudgetItemResponse> {
        val urlPath  = "/api/gathering/budget-item"
        val urlPath2 = "/create"

        val fnName = "createItem"
        // One key per call, sent as the Idempotency-Key header, so a retried POST of the same
        // attempt can be recognised; a second call to this method gets a new key.
        val rid    = IdempotencyKey.fresh()
        val tag    = "BudgetNetwork"

        // Cancellation is rethrown; every other failure becomes a failed Result.
        val result: Result<BudgetItemResponse> = try {
            // Each early exit returns from this block, not from the function, so every outcome
            // still reaches the envelope check at the end.
            run {
                // HTTP CALL
                val fullUrl = SeldaroConfig.shared().getRestApiEndPointFor(urlPath, urlPath2)
                val response = client.prepareRequest {
                    method = HttpMethod.Post
                    url(fullUrl)
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", rid)
                    setBody(request)
                }.execute()

                val status = response.status.value

                // RAW BODY
                val raw = readCappedResponseBody(response, tag, fnName)
                    .getOrElse { return@run Result.failure(it) }
                // The body is read before the status check so an error response's body can be
                // mapped into a typed ApiError.
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(tag, "$fnName: HTTP error ($status)")
                    return@run Result.failure(apiErrorForErrorBody(status, raw))
                }

                // EMPTY SUCCESS BODY
                if (raw.isBlank()) {
                    SeldaroLogger.e(tag, "$fnName: blank response body")
                    return@run Result.failure(
                        ApiError.Server(
                            code = "empty_response",
                            message = "Server returned empty response",
                            statusCode = status
                        )
                    )
                }

                try {
                    val decoded = json.decodeFromString(
                        BudgetItemResponse.serializer(),
                        raw
                    )
                    SeldaroLogger.d(tag, "$fnName: success")
                    Result.success(decoded)
                } catch (e: CancellationException) {
                    throw e // preserve structured concurrency
                } catch (e: Exception) {
                    SeldaroLogger.e(tag, "$fnName: 2xx body failed to decode: ${e.message}", e)
                    Result.failure(
                        ApiError.Server(
                            code = "decode_error",
                            message = "Response could not be decoded: ${e.message}",
                            statusCode = status
                        )
                    )
                }
            }
        } catch (e: CancellationException) {
            // Propagate — participates in structured concurrency.
            throw e
        } catch (e: ResponseException) {
            // Thrown when the client validates statuses itself; the status check above covers
            // clients that return non-2xx responses without throwing.
            Result.failure(apiErrorForResponseException(e, tag, fnName))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$fnName timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$fnName I/O error: ${e.message}", e)
            Result.failure(
                ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e)
            )
        } catch (e: Throwable) {
            SeldaroLogger.e(tag, "$fnName failed: ${e.message}", e)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = e.message ?: "Network request failed",
                    cause = e
                )
            )
        }

        // Every path above ends here, so failures caught earlier and successes both pass through
        // the error-envelope check with these log messages.
        return result.failOnErrorEnvelope(
            tag = "BudgetNetwork",
            operation = "createItem",
            succeedMessage = { "Budget Item created successfully" },
            failMessage = { "Failed to create budget item" },
        )
    }
}
