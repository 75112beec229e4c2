package com.seldaro.core.feature.catalog.network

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
 * Catalog REST transport (`/api/catalog/`).
 */
@InternalSeldaroApi
class CatalogNetwork internal constructor(
    private val client: HttpClient,
) : BaseNetwork(), ICatalogNetwork {

    /**
     * One-shot create.
     *
     * Sends a fresh `Idempotency-Key` with the request. A 2xx body is decoded and
     * envelope-validated, then delivered to [onResult]; any HTTP, transport, decode or
     * envelope failure is logged and delivered as `null`.
     */
    @Deprecated(
        "Use createAsync",
        ReplaceWith("createAsync(request)"),
    )
    override suspend fun create(
        request: CreateCatalogRequest,
        onResult: (CatalogResponse?) -> Unit,
    ) {
        val tag = "CatalogNetwork"
        val operation = "create"
        val method = "CREATE"
        // Generated once per call, so every send made inside this invocation carries the same key.
        val idempotencyKey = IdempotencyKey.fresh()

        val response: Result<CatalogResponse> = run request@{
            try {
                val httpResponse = client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/catalog/", method)) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
                val statusCode = httpResponse.status.value
                val rawBody = httpResponse.readCappedResponseBody(tag, operation)
                    .getOrElse {
                        // A body read failure is returned as-is and skips the status check, so
                        // even a non-2xx response reports the read error rather than its error
                        // body.
                        return@request Result.failure(it)
                    }

                if (!httpResponse.status.isSuccess()) {
                    SeldaroLogger.e(tag, "$operation: HTTP error ($statusCode)")
                    // The capped body is parsed for an error payload; the status is checked before
                    // blankness, so an empty 4xx/5xx still maps through the error-body path.
                    return@request Result.failure(statusCode.apiErrorForErrorBody(rawBody))
                }
                // A 2xx with no content cannot decode into CatalogResponse, so it becomes a
                // distinct empty_response error carrying the status code.
                if (rawBody.isBlank()) {
                    SeldaroLogger.e(tag, "$operation: blank response body")
                    return@request Result.failure(
                        ApiError.Server("empty_response", "Server returned empty response", statusCode),
                    )
                }

                try {
                    val decoded = decoder.decodeFromString(CatalogResponse.serializer(), rawBody)
                    SeldaroLogger.d(tag, "$operation: success")
                    Result.success(decoded)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    SeldaroLogger.e(tag, "$operation: 2xx body failed to decode: ${e.message}", e)
                    Result.failure(
                        ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", statusCode),
                    )
                }
            } catch (e: CancellationException) {
                // Cancellation must escape the catch-all Throwable below, otherwise a cancelled
                // caller would still receive onResult(null).
                throw e
            } catch (e: ResponseException) {
                Result.failure(e.apiErrorForResponseException(tag, operation))
            } catch (e: HttpRequestTimeoutException) {
                SeldaroLogger.e(tag, "$operation timed out: ${e.message}", e)
                Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
            } catch (e: IOException) {
                SeldaroLogger.e(tag, "$operation I/O error: ${e.message}", e)
                Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
            } catch (t: Throwable) {
                SeldaroLogger.e(tag, "$operation failed: ${t.message}", t)
                Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
            }
        }

        // A body that decoded as 2xx can still carry an error status and message, which turns the
        // result into a failure here.
        val attempt = response.failOnErrorEnvelope(
            "CatalogNetwork",
            operation,
            { it.status },
            { it.message },
        )

        // Callers see only success or null; the ApiError detail is dropped at this point and
        // survives only in the log.
        attempt
            .onSuccess { onResult(it) }
            .onFailure { onResult(null) }
    }

}
