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
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

// Posts the catalog update request, decodes the reply and passes the outcome to the callback.
@InternalSeldaroApi
class CatalogNetwork : BaseNetwork(), ICatalogNetwork {

    private val client = finalClient()

    @Deprecated("Use updateAsync", ReplaceWith("updateAsync(request)"))
    override suspend fun update(request: UpdateCatalogRequest, onResult: (CatalogResponse?) -> Unit) {
        val method = "update"
        val tag = "CatalogNetwork"
        // A fresh key per call lets the server drop duplicate submissions.
        val idempotencyKey = IdempotencyKey.fresh()
        val json = decoder
        val outcome: Result<CatalogResponse> =
            try {
                val httpResponse = client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/catalog/", "UPDATE")) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
                val httpCode = httpResponse.status.value
                readCappedResponseBody(httpResponse, tag, method).fold(
                    onSuccess = { body ->
                        when {
                            // The status is checked before the blank test, so an error status with
                            // an empty body still maps through apiErrorForErrorBody rather than
                            // empty_response.
                            !httpResponse.status.isSuccess() -> {
                                SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                                Result.failure(apiErrorForErrorBody(httpCode, body))
                            }
                            // A 2xx reply with no content is treated as a server failure, since
                            // there is nothing to decode into a CatalogResponse.
                            body.isBlank() -> {
                                SeldaroLogger.e(tag, "$method: blank response body")
                                Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                            }
                            else -> try {
                                val decoded = json.decodeFromString(CatalogResponse.serializer(), body)
                                SeldaroLogger.d(tag, "$method: success")
                                Result.success(decoded)
                            } catch (e: CancellationException) {
                                // Rethrown so coroutine cancellation is not turned into a decode
                                // failure by the Exception catch below.
                                throw e
                            } catch (e: Exception) {
                                SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                                Result.failure(
                                    ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode)
                                )
                            }
                        }
                    },
                    onFailure = { Result.failure(it) }
                )
            } catch (t: CancellationException) {
                // Must stay ahead of the IOException and Throwable catches, or cancelling the
                // caller would be reported as a network error and the coroutine would keep
                // running.
                throw t
            } catch (t: ResponseException) {
                // Kept before the Throwable catch so status-bearing client exceptions get their
                // own ApiError mapping instead of the generic network one.
                Result.failure(apiErrorForResponseException(t, tag, method))
            } catch (t: HttpRequestTimeoutException) {
                SeldaroLogger.e(tag, "$method timed out: ${t.message}", t)
                Result.failure(ApiError.Timeout(message = t.message ?: "Request timed out", cause = t))
            } catch (t: IOException) {
                SeldaroLogger.e(tag, "$method I/O error: ${t.message}", t)
                Result.failure(ApiError.Network("network_error", t.message ?: "Network I/O error", t))
            } catch (t: Throwable) {
                SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
                Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
            }

        // Even a decoded 2xx reply can still carry an error status and message in its envelope;
        // only replies that pass this check reach the callback with data.
        failOnErrorEnvelope(
            outcome = outcome,
            tag = "CatalogNetwork",
            method = "update",
            statusOf = { it.status },
            messageOf = { it.message }
        ).fold(
            onSuccess = { data -> onResult(data) },
            onFailure = { onResult(null) }
        )
    }
}
