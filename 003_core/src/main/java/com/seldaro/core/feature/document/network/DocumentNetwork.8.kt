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
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException

@InternalSeldaroApi
class DocumentNetwork(
    private val client: HttpClient,
) : BaseNetwork() {

    private companion object {
        private const val TAG = "DocumentNetwork"
    }

    suspend fun updateTemplateAsync(request: UpdateDocumentTemplateRequest): Result<DocumentTemplateResponse> {
        // One fresh idempotency key per call, sent as a request header.
        val key = IdempotencyKey.fresh()
        val json = decoder
        val result: Result<DocumentTemplateResponse> = try {
            val response = client.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/document", "/template/update"),
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", key)
                setBody(request)
            }

            val code = response.status.value
            response.readCappedResponseBody(TAG, "updateTemplate").fold(
                onSuccess = { body ->
                    when {
                        // Checked before blankness so a non-2xx reply always maps through the
                        // error-body parser, even when its body is empty.
                        !response.status.isSuccess() -> {
                            SeldaroLogger.e(TAG, "updateTemplate: HTTP error ($code)")
                            Result.failure(apiErrorForErrorBody(code, body))
                        }

                        // A 2xx reply with no body cannot be decoded, so it fails with its own
                        // code instead of a decode error.
                        body.isBlank() -> {
                            SeldaroLogger.e(TAG, "updateTemplate: blank response body")
                            Result.failure(ApiError.Server("empty_response", "Server returned empty response", code))
                        }

                        else -> try {
                            val decoded = json.decodeFromString(DocumentTemplateResponse.serializer(), body)
                            SeldaroLogger.d(TAG, "updateTemplate: success")
                            Result.success(decoded)
                        } catch (error: CancellationException) {
                            // Rethrown so the catch-all for decode errors does not swallow
                            // coroutine cancellation.
                            throw error
                        } catch (error: Exception) {
                            // Decode failures on a 2xx reply are reported as server errors
                            // carrying the HTTP code, not as network errors.
                            SeldaroLogger.e(TAG, "updateTemplate: 2xx body failed to decode: ${error.message}", error)
                            Result.failure(
                                ApiError.Server(
                                    "decode_error",
                                    "Response could not be decoded: ${error.message}",
                                    code,
                                ),
                            )
                        }
                    }
                },
                onFailure = { error -> Result.failure(error) },
            )
        } catch (error: CancellationException) {
            // Cancellation is rethrown before the broader handlers below, so a cancelled coroutine
            // is never reported as a network failure.
            throw error
        } catch (error: ResponseException) {
            // Must stay ahead of the Throwable handler; a ResponseException here maps to its own
            // API error instead of a generic network one.
            Result.failure(apiErrorForResponseException(error, TAG, "updateTemplate"))
        } catch (error: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "updateTemplate timed out: ${error.message}", error)
            Result.failure(ApiError.Timeout(message = error.message ?: "Request timed out", cause = error))
        } catch (error: IOException) {
            SeldaroLogger.e(TAG, "updateTemplate I/O error: ${error.message}", error)
            Result.failure(ApiError.Network("network_error", error.message ?: "Network I/O error", error))
        } catch (error: Throwable) {
            SeldaroLogger.e(TAG, "updateTemplate failed: ${error.message}", error)
            Result.failure(ApiError.Network("network_error", error.message ?: "Network request failed", error))
        }

        // Turns an error envelope inside a successful reply into a failure.
        return result.failOnErrorEnvelope(TAG, "updateTemplate", { it.status }, { it.message })
    }

}
