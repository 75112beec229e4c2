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
 * Catalog share actions: posts to the `/api/catalog/{ACTION}` endpoint with an `Idempotency-Key` header.
 */
@InternalSeldaroApi
internal class CatalogNetwork(private val client: HttpClient) : BaseNetwork(), ICatalogNetwork {

    @Deprecated("Use shareAsync", ReplaceWith("shareAsync(request)"))
    override suspend fun share(request: ShareCatalogRequest, onResult: (CatalogResponse?) -> Unit) {
        // One key per call, created before the request, so a retry inside this call reuses it
        // while a fresh call to share gets a new one.
        val idempotencyKey = IdempotencyKey.fresh()
        val json = decoder
        val result: Result<CatalogResponse> = try {
            val httpResponse = client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/catalog/", "SHARE")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val code = httpResponse.status.value
            val bodyResult = httpResponse.readCappedResponseBody(TAG, "share")
            val readFailure = bodyResult.exceptionOrNull()
            // A failed body read is passed on as is, without remapping.
            if (readFailure != null) {
                Result.failure(readFailure)
            } else {
                val body = bodyResult.getOrThrow()
                when {
                    // Status is checked before the blank test, so an error response with an empty
                    // body is still mapped from its HTTP code.
                    !httpResponse.status.isSuccess() -> {
                        SeldaroLogger.e(TAG, "share: HTTP error ($code)")
                        Result.failure(apiErrorForErrorBody(code, body))
                    }
                    body.isBlank() -> {
                        SeldaroLogger.e(TAG, "share: blank response body")
                        Result.failure(ApiError.Server(code = "empty_response", message = "Server returned empty response", statusCode = code))
                    }
                    else -> try {
                        val decoded = json.decodeFromString(CatalogResponse.serializer(), body)
                        SeldaroLogger.d(TAG, "share: success")
                        Result.success(decoded)
                    } catch (ce: CancellationException) { throw ce } catch (e: Exception) {
                        SeldaroLogger.e(TAG, "share: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(ApiError.Server(code = "decode_error", message = "Response could not be decoded: ${e.message}", statusCode = code))
                    }
                }
            }
        } catch (failure: CancellationException) {
            throw failure
        } catch (failure: ResponseException) {
            Result.failure(apiErrorForResponseException(failure, TAG, "share"))
        } catch (failure: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "share timed out: ${failure.message}", failure)
            Result.failure(ApiError.Timeout(message = failure.message ?: "Request timed out", cause = failure))
        } catch (failure: IOException) {
            SeldaroLogger.e(TAG, "share I/O error: ${failure.message}", failure)
            Result.failure(ApiError.Network(code = "network_error", message = failure.message ?: "Network I/O error", cause = failure))
        } catch (failure: Throwable) {
            SeldaroLogger.e(TAG, "share failed: ${failure.message}", failure)
            Result.failure(ApiError.Network(code = "network_error", message = failure.message ?: "Network request failed", cause = failure))
        }
        // A 2xx response whose decoded body reports failure is turned into a failure here; either
        // way the callback receives null on any error, so the cause is only visible in the logs.
        result.failOnErrorEnvelope(TAG, "share", { it.success }, { it.message }).fold(
            onSuccess = { onResult(it) },
            onFailure = { onResult(null) },
        )
    }

    companion object {
        private const val TAG: String = "CatalogNetwork"
    }
}
