package com.seldaro.core.feature.catalog.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.catalog.model.Catalog
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import com.seldaro.core.network.unwrapEnvelope
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException

@InternalSeldaroApi
class CatalogNetwork internal constructor(
    private val client: HttpClient,
) : BaseNetwork(), ICatalogNetwork {

    // Sends the update request, reads the reply, decodes it and maps every failure to an error result.
    public override suspend fun updateAsync(request: UpdateCatalogRequest): Result<Catalog> {
        val tag = "CatalogNetwork"; val method = "update"
        // One key per call: the same key is sent with this request, so a retry that calls
        // updateAsync again gets a new key and is not treated as a duplicate.
        val idempotencyKey = IdempotencyKey.fresh()
        val json = decoder
        val result: Result<CatalogResponse> = try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/catalog/", "UPDATE")
            val statement = client.preparePost(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val response = statement.execute()
            val status = response.status.value
            val bodyResult = readCappedResponseBody(response, tag, method)
            val readError = bodyResult.exceptionOrNull()
            // A failed body read is passed on as-is, ahead of the status check, so even a non-2xx
            // reply whose body could not be read gives the read error, not an API error.
            if (readError != null) {
                Result.failure(readError)
            } else {
                val body = bodyResult.getOrThrow()
                when {
                    !response.status.isSuccess() -> {
                        SeldaroLogger.e(tag, "$method: HTTP error ($status)")
                        Result.failure(apiErrorForErrorBody(status, body))
                    }
                    // Checked only after the status is known to be 2xx; a blank 2xx body becomes
                    // an "empty_response" server error instead of a decode failure.
                    body.isBlank() -> {
                        SeldaroLogger.e(tag, "$method: blank response body")
                        Result.failure(ApiError.Server(code = "empty_response", message = "Server returned empty response", statusCode = status))
                    }
                    else -> try {
                        val decoded = json.decodeFromString(CatalogResponse.serializer(), body)
                        SeldaroLogger.d(tag, "$method: success")
                        Result.success(decoded)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(ApiError.Server(code = "decode_error", message = "Response could not be decoded: ${e.message}", statusCode = status))
                    }
                }
            }
        } catch (e: CancellationException) {
            // CancellationException must be rethrown before the broad catches below, or the
            // Throwable branch would turn a cancelled coroutine into an ordinary network failure
            // result.
            throw e   // structured concurrency - never swallow
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, tag, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network(code = "network_error", message = t.message ?: "Network request failed", cause = t))
        }
        // Both success and failure pass through unwrapEnvelope, which takes the status, message
        // and payload fields of CatalogResponse to produce the Catalog.
        return result.unwrapEnvelope("CatalogNetwork", method, { it.status }, { it.message }, { it.payload })
    }

}
