package com.seldaro.core.feature.document.network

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
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException

@InternalSeldaroApi
internal class DocumentNetwork(private val client: HttpClient) : BaseNetwork() {

    /**
     * Every outcome comes back as a Result; cancellation is the only exception that escapes.
     */
    suspend fun retrieveGeneratedAsync(request: RetrieveGeneratedDocumentRequest): Result<GeneratedDocumentResponse> {
        // Each logical retrieve call gets its own key.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "DocumentNetwork"
        val method = "retrieveGenerated"
        val json = getDecoder()
        // The Result built by the try block is passed on to failOnErrorEnvelope together with the
        // tag, the method name and two mapping lambdas.
        return failOnErrorEnvelope(
            try {
                val response: HttpResponse = client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/document", "/generated/retrieve")) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
                val httpCode = response.status.value
                val bodyResult = response.readCappedResponseBody(tag, method)
                val body = bodyResult.getOrNull()
                // A null body means the capped read failed, so the failure from
                // readCappedResponseBody is returned as is, before the status is checked.
                if (body == null) {
                    // Reading the body failed; pass its error through unchanged.
                    Result.failure(bodyResult.exceptionOrNull()!!)
                } else if (!response.status.isSuccess()) {
                    SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                    Result.failure(apiErrorForErrorBody(httpCode, body))
                } else if (body.isBlank()) {
                    SeldaroLogger.e(tag, "$method: blank response body")
                    Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                } else {
                    try {
                        val decoded = json
                            .decodeFromString(GeneratedDocumentResponse.serializer(), body)
                        SeldaroLogger.d(tag, "$method: success")
                        Result.success(decoded)
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown before the generic Exception catch so a
                        // cancelled coroutine stops instead of being reported as a decode_error.
                        throw e
                    } catch (e: Exception) {
                        SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(
                            ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode)
                        )
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown first because the Throwable branch below would otherwise turn coroutine
                // cancellation into an ApiError.Network result.
                throw e
            } catch (e: ResponseException) {
                Result.failure(apiErrorForResponseException(e, tag, method))
            } catch (e: HttpRequestTimeoutException) {
                SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
                Result.failure(ApiError.Timeout(cause = e, message = e.message ?: "Request timed out"))
            } catch (e: IOException) {
                SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
                Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
            } catch (e: Throwable) {
                SeldaroLogger.e(tag, "$method failed: ${e.message}", e)
                Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
            },
            "DocumentNetwork",
            "retrieveGenerated",
            { it.status },
            { it.message ?: if (it.httpStatus != null) "HTTP ${it.httpStatus}" else "" },
        )
    }

}
