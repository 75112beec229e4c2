package com.seldaro.core.feature.catalog.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.client.pool.SeldaroClientConfig
import com.seldaro.core.client.pool.SeldaroHttpClientPool
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.catalog.model.Catalog
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.unwrapEnvelope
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

@InternalSeldaroApi
internal class CatalogNetwork : BaseNetwork(), ICatalogNetwork {
    companion object {
        private const val TAG = "CatalogNetwork"
    }

    /**
     * Ktor client for the Catalog module, taken from the shared
     * [com.seldaro.core.client.pool.SeldaroHttpClientPool].
     */
    private val client: HttpClient = SeldaroHttpClientPool.get_(
        SeldaroClientConfig(clientName = com.seldaro.core.feature.catalog.constant.Catalog.FEATURE_NAME)
    )

    override suspend fun retrieveAsync(request: RetrieveCatalogRequest): Result<List<Catalog>> {
        // One idempotency key per API call
        val idempotencyKey = IdempotencyKey.fresh()

        // run lets each failure path leave early with return@run while still reaching the envelope
        // unwrap below.
        val result: Result<RetrieveCatalogResponse> = run {
            try {
                val response = client.post(
                    SeldaroConfig.shared().getRestApiEndPointFor(
                        "/api/catalog/",
                        "RETRIEVE",
                    ),
                ) {
                    contentType(ContentType.Application.Json)
                    // The key is created once before the request, so every attempt made inside
                    // this call carries the same value; a second call to retrieveAsync gets a new
                    // key.
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
                val httpCode = response.status.value
                // A body read failure ends the call with that failure before the status is
                // checked, so even an error response yields no ApiError built from its body.
                val responseBody = readCappedResponseBody(response, TAG, "retrieve").getOrElse {
                    return@run Result.failure(it)
                }

                // Non-2xx responses are mapped to an API error from the body
                if (!response.status.isSuccess()) {
                    com.seldaro.core.log.SeldaroLogger.e(TAG, "retrieve: HTTP error ($httpCode)")
                    return@run Result.failure(apiErrorForErrorBody(httpCode, responseBody))
                }
                // A 2xx with a blank body is reported as empty_response rather than being passed
                // to the decoder, so it never surfaces as a decode_error.
                if (responseBody.isBlank()) {
                    com.seldaro.core.log.SeldaroLogger.e(TAG, "retrieve: blank response body")
                    return@run Result.failure(
                        ApiError.Server(
                            code = "empty_response",
                            message = "Server returned empty response",
                            httpStatus = httpCode,
                        )
                    )
                }

                // Decode the 2xx body into the response model
                try {
                    val rawResponse = decoder.decodeFromString(
                        RetrieveCatalogResponse.serializer(),
                        responseBody
                    )
                    com.seldaro.core.log.SeldaroLogger.d(TAG, "retrieve: success")
                    Result.success(rawResponse)
                } catch (e: CancellationException) {
                    // Same rule inside the decode block: the generic Exception catch below would
                    // otherwise convert a cancellation into a decode_error.
                    throw e
                } catch (e: Exception) {
                    com.seldaro.core.log.SeldaroLogger.e(
                        TAG,
                        "retrieve: 2xx body failed to decode: ${e.message}",
                        e
                    )
                    Result.failure(
                        ApiError.Server(
                            code = "decode_error",
                            message = "Response could not be decoded: ${e.message}",
                            httpStatus = httpCode,
                        )
                    )
                }
            } catch (e: CancellationException) {
                // Coroutine cancellation must propagate rather than be turned into a failed
                // Result; without this rethrow the catch-all Throwable branch below would swallow
                // it and the caller would keep running after being cancelled.
                throw e
            } catch (e: ResponseException) {
                // Order matters: ResponseException is caught before the IOException and Throwable
                // branches so HTTP errors raised by the client keep their API mapping.
                Result.failure(apiErrorForResponseException(e, TAG, "retrieve"))
            } catch (e: HttpRequestTimeoutException) {
                com.seldaro.core.log.SeldaroLogger.e(TAG, "retrieve timed out: ${e.message}", e)
                Result.failure(ApiError.Timeout(detail = e.message ?: "Request timed out", cause = e))
            } catch (e: IOException) {
                com.seldaro.core.log.SeldaroLogger.e(TAG, "retrieve I/O error: ${e.message}", e)
                Result.failure(ApiError.Network(code = "network_error", detail = e.message ?: "Network I/O error", cause = e))
            } catch (t: Throwable) {
                com.seldaro.core.log.SeldaroLogger.e(TAG, "retrieve failed: ${t.message}", t)
                Result.failure(ApiError.Network(code = "network_error", detail = t.message ?: "Network request failed", cause = t))
            }
        }

        // Transport and decode failures pass through unchanged; on success the envelope's status
        // and message are checked and listCatalog becomes the returned list.
        return unwrapEnvelope(
            result,
            TAG,
            "retrieve",
            { _root -> _root.status },
            { _root -> _root.message },
            { _root -> _root.listCatalog },
        )
    }
}
