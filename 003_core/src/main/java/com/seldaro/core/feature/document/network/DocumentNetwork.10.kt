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
import kotlin.Result

@InternalSeldaroApi
internal class DocumentNetwork(
    private val client: HttpClient
) : BaseNetwork() {
    suspend fun generateAsync(request: GenerateDocumentRequest): Result<GeneratedDocumentResponse> {
        // A fresh key per call, sent as the Idempotency-Key header.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "DocumentNetwork"
        val opName = "generate"
        val json = decoder
        val result: Result<GeneratedDocumentResponse> = run call@{
            try {
                val http = client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/document", "/generate")) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
                val status = http.status.value
                // A failed body read is passed on unchanged.
                val raw = readCappedResponseBody(http, tag, opName).getOrElse { return@call Result.failure(it) }
                // Non-2xx responses are mapped from their body, since a raised ResponseException
                // is only one of the ways an error status can arrive.
                if (!http.status.isSuccess()) {
                    SeldaroLogger.e(tag, "$opName: HTTP error ($status)")
                    Result.failure(apiErrorForErrorBody(status, raw))
                } else if (raw.isBlank()) {
                    SeldaroLogger.e(tag, "$opName: blank response body")
                    Result.failure(
                        ApiError.Server(
                            code = "empty_response",
                            message = "Server returned empty response",
                            statusCode = status
                        )
                    )
                } else {
                    // A 2xx body must decode to the expected type; a mismatch is a contract/decode failure.
                    try {
                        Result.success(
                            json.decodeFromString<GeneratedDocumentResponse>(raw).also {
                                SeldaroLogger.d(tag, "$opName: success")
                            }
                        )
                    } catch (throwable: Exception) {
                        // Cancellation raised while decoding must keep propagating instead of
                        // becoming a decode_error result.
                        if (throwable is CancellationException) throw throwable
                        SeldaroLogger.e(tag, "$opName: 2xx body failed to decode: ${throwable.message}", throwable)
                        Result.failure(
                            ApiError.Server(
                                code = "decode_error",
                                message = "Response could not be decoded: ${throwable.message}",
                                statusCode = status
                            )
                        )
                    }
                }
            } catch (throwable: CancellationException) {
                // Rethrown ahead of the broader catches so cancellation is never reported as a
                // network failure; the generic Throwable branch below would otherwise turn it into
                // ApiError.Network.
                throw throwable
            } catch (throwable: ResponseException) {
                Result.failure(apiErrorForResponseException(throwable, tag, opName))
            } catch (throwable: HttpRequestTimeoutException) {
                SeldaroLogger.e(tag, "$opName timed out: ${throwable.message}", throwable)
                Result.failure(ApiError.Timeout(cause = throwable, message = throwable.message ?: "Request timed out"))
            } catch (throwable: IOException) {
                SeldaroLogger.e(tag, "$opName I/O error: ${throwable.message}", throwable)
                Result.failure(ApiError.Network(code = "network_error", message = throwable.message ?: "Network I/O error", cause = throwable))
            } catch (throwable: Throwable) {
                SeldaroLogger.e(tag, "$opName failed: ${throwable.message}", throwable)
                Result.failure(ApiError.Network(code = "network_error", message = throwable.message ?: "Network request failed", cause = throwable))
            }
        }
        // A 2xx body that decoded can still be rejected here; the last lambda builds a summary of
        // which text fields are non-blank.
        return result.failOnErrorEnvelope(
            "DocumentNetwork",
            "generate",
            { "empty data" },
            {
                "success=${it.success}," +
                    " hasText=${it.text?.trim()?.isNotBlank()}," +
                    " hasLatex=${it.latex?.trim()?.isNotBlank()}," +
                    " hasMarkdown=${it.markdown?.trim()?.isNotBlank()}"
            }
        )
    }
}
