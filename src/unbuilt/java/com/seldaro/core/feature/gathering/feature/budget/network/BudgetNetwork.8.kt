/*
 * Sends a JSON POST to an endpoint looked up in the SDK config and folds every outcome into a
 * Result. The outcome is either the decoded body or an ApiError. The body is read first, then
 * checked in order for HTTP status, blankness and decodability. Thrown errors are sorted by type
 * into timeout, network or response errors. Coroutine cancellation is always rethrown rather than
 * wrapped.
 */
package com.seldaro.core.feature.gathering.feature.budget.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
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
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * The client defaults to the Koin-provided instance; passing one replaces only the client, since
 * the Json decoder below still comes from Koin.
 */
@InternalSeldaroApi
class BudgetNetwork(
    private val client: HttpClient = SeldaroKoin.get(),
) {

    /**
     * Resolved once at construction, so every decode in this instance uses the same Json
     * configuration.
     */
    private val json: Json = SeldaroKoin.get()

    /**
     * POST `body` to the endpoint resolved for `api` and `route`, decode an HTTP 2xx body as `E`.
     * A fresh idempotency key is generated per call.
     */
    private suspend inline fun <reified B : Any, reified E : Any> postEnvelope(
        api: String,
        route: String,
        method: String,
        body: B,
    ): Result<E> {
        // Created once per invocation, so two separate calls carrying the same body send two
        // different keys.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "BudgetNetwork"
        return try {
            // Resolve the per-API endpoint URL from the SDK config.
            val response: HttpResponse = client.post(SeldaroConfig.shared().getRestApiEndPointFor(api, route)) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(body)
            }
            val httpCode = response.status.value
            // A failed capped read returns that failure straight from the enclosing function,
            // since getOrElse is inline, before any status check runs.
            val payload = response.readCappedResponseBody(tag, method).getOrElse { return Result.failure(it) }
            // Error statuses are mapped from the body already read, e.g. a 404 passes 404 and its
            // payload to apiErrorForErrorBody.
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                return Result.failure(apiErrorForErrorBody(httpCode, payload))
            }
            // A blank/whitespace body on a 2xx surfaces as an ApiError instead of a decode attempt.
            if (payload.isBlank()) {
                SeldaroLogger.e(tag, "$method: blank response body")
                return Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
            }
            // A 2xx body that does not decode as the claimed type must
            // surface as a failure, not propagate a raw exception.
            try {
                val decoded = json.decodeFromString<E>(payload)
                SeldaroLogger.d(tag, "$method: success")
                Result.success(decoded)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                Result.failure(
                    ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode)
                )
            }
        } catch (c: CancellationException) {
            // Never swallow coroutine cancellation as a Result.failure.
            throw c
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, tag, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (e: Throwable) {
            SeldaroLogger.e(tag, "$method failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
    }

    companion object {
        /**
         * Delegates to Koin, so whether callers share one instance depends on how it is registered
         * there.
         */
        fun shared(): BudgetNetwork = SeldaroKoin.get()
    }
}
