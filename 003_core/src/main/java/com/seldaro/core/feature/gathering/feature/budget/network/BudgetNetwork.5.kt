package com.seldaro.core.feature.gathering.feature.budget.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.gathering.network.DeleteByIdRequest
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

private const val TAG = "BudgetNetwork"

/**
 * Each call returns a Result and never throws, except for cancellation.
 */
@InternalSeldaroApi
class BudgetNetwork(
    private val client: HttpClient,
    private val json: Json,
) {

    /**
     * Deletes the budget item [itemId] and returns the item from the server's reply.
     */
    suspend fun deleteItemAsync(itemId: String): Result<BudgetItemResponse> =
        postEnvelope<DeleteByIdRequest, BudgetItemResponse>(
            api = "/api/gathering/budget-item",
            route = "/delete",
            method = "deleteItem",
            body = DeleteByIdRequest(itemId),
        ).failOnErrorEnvelope(TAG, "deleteItem", { it.code }, { it.message })

    /**
     * POSTs [body] as JSON with a fresh idempotency key and maps every outcome
     * (HTTP error, blank or undecodable body, timeout, I/O or other failure) to a [Result].
     */
    private suspend inline fun <reified TBody : Any, reified TResponse> postEnvelope(
        api: String,
        route: String,
        method: String,
        body: TBody,
    ): Result<TResponse> {
        // The key is made once per call, outside the try, so every attempt made while sending this
        // request carries the same value.
        val idempotencyKey = IdempotencyKey.fresh()
        return try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor(api, route)
            val httpResponse = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(body)
            }
            val httpCode = httpResponse.status.value
            // A failed or oversized body read returns early with that read's error; the status
            // checks below never run.
            val bodyText = httpResponse.readCappedResponseBody(TAG, method).getOrElse {
                return Result.failure<TResponse>(it)
            }

            // The error body is read before this check so the server's reply can shape the
            // ApiError.
            if (!httpResponse.status.isSuccess()) {
                SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                return Result.failure<TResponse>(
                    apiErrorForErrorBody(httpCode, bodyText),
                )
            }

            // A successful status with an empty or whitespace-only body is treated as a server
            // fault rather than handed to the decoder.
            if (bodyText.isBlank()) {
                SeldaroLogger.e(TAG, "$method: blank response body")
                return Result.failure<TResponse>(
                    ApiError.Server(
                        serverCode = "empty_response",
                        serverMessage = "Server returned empty response",
                        httpCode = httpCode,
                    ),
                )
            }

            // Decoding failures get their own catch so a 2xx reply with a bad body becomes
            // decode_error with its HTTP code, not a generic network error.
            try {
                val response = json.decodeFromString<TResponse>(bodyText)
                SeldaroLogger.d(TAG, "$method: success")
                Result.success(response)
            } catch (e: CancellationException) {
                // The decode catch would otherwise swallow cancellation as a decode_error, so it
                // is rethrown first.
                throw e
            } catch (e: Exception) {
                SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                Result.failure(
                    ApiError.Server(
                        serverCode    = "decode_error",
                        serverMessage = "Response could not be decoded: ${e.message}",
                        httpCode      = httpCode,
                    ),
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the broader catches below so a cancelled coroutine
            // stops instead of being reported as a network failure.
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(
                ApiError.Network(
                    serverCode = "network_error",
                    serverMessage = e.message ?: "Network I/O error",
                    cause = e,
                ),
            )
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${t.message}", t)
            Result.failure(
                ApiError.Network(
                    serverCode = "network_error",
                    serverMessage = t.message ?: "Network request failed",
                    cause = t,
                ),
            )
        }
    }
}
