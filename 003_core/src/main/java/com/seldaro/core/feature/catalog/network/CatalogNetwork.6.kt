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
 * Catalog network client. The unshare request builds and sends the POST, maps
 * each failure kind to a result, decodes the success body and reports the
 * outcome through the callback.
 */
@InternalSeldaroApi
class CatalogNetwork(
    private val client: HttpClient,
) : BaseNetwork(), ICatalogNetwork {

    /**
     * Every failure, whatever its kind, reaches the callback as null, so callers cannot see which
     * ApiError occurred.
     */
    @Deprecated("Use unshareAsync", ReplaceWith("unshareAsync(request)"))
    override suspend fun unshare(
        request: UnshareCatalogRequest,
        onResult: (CatalogResponse?) -> Unit,
    ) {
        val method = "unshare"
        // One key per call; the same key goes on the request so the server can treat a retried
        // send as the same operation.
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<CatalogResponse> = try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/catalog/", "UNSHARE")
            val response = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            // A failed body read is passed on unchanged.
            readCappedResponseBody(response, TAG, method).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "$method: HTTP error (${httpCode})")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "$method: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = httpCode,
                            )
                        )
                    } else {
                        // Only reached for a 2xx status with a non-blank body; a decode failure
                        // keeps the HTTP code so it can be told apart from transport errors.
                        try {
                            Result.success(
                                decoder.decodeFromString<CatalogResponse>(body).also { SeldaroLogger.d(TAG, "$method: success") }
                            )
                        } catch (e: kotlinx.coroutines.CancellationException) {
                            // Rethrown before the generic catch so a cancelled coroutine is not
                            // reported as a decode_error.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${e.message}",
                                    httpCode = httpCode,
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            // java.util.concurrent.CancellationException is the supertype of the coroutine
            // cancellation exception, so this catch keeps cancellation propagating instead of
            // letting the Throwable branch turn it into a network failure.
            throw e
        } catch (e: ResponseException) {
            // ResponseException is caught before IOException so HTTP status errors thrown by the
            // client map through the response-error path, not the network one.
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
        // Even a decoded 2xx body can carry an error envelope; its statusCode and message may turn
        // the success into a failure here.
        result.failOnErrorEnvelope(TAG, method, CatalogResponse::statusCode, CatalogResponse::message)
            .fold(
                onSuccess = { onResult(it) },
                onFailure = { onResult(null) },
            )
    }

    companion object {
        private const val TAG = "CatalogNetwork"
    }
}
