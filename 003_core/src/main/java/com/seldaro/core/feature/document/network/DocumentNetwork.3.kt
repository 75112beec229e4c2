package com.seldaro.core.feature.document.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.readCappedResponseBody
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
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
import kotlinx.serialization.decodeFromString

@InternalSeldaroApi
class DocumentNetwork(
    private val client: HttpClient,
) : BaseNetwork() {

    /**
     * Creates a document config. Transport, HTTP and decoding failures come back as
     * [ApiError] failures; the outcome is then checked for an error envelope.
     */
    suspend fun createConfigAsync(
        request: CreateDocumentConfigRequest
    ): Result<DocumentConfigResponse> {
        // The tag is shared by every log line and by the helpers, so all output from this call can
        // be grouped under it.
        val tag = "DocumentNetwork"
        // One key for the whole (single-attempt) request.
        val idemKey = IdempotencyKey.fresh()
        val result: Result<DocumentConfigResponse> = try {
            val response: HttpResponse = client.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/document", "/config/create")
            ) {
                contentType(ContentType.Application.Json)
                // The key is made once per call, so a retry of the same request needs the same key
                // passed to it.
                header("Idempotency-Key", idemKey)
                setBody(request)
            }
            // Read failures from the capped body reader are passed through unchanged via
            // onFailure.
            response.readCappedResponseBody(tag, "createConfig").fold(
                onSuccess = { body ->
                    when {
                        // The status is checked before the body is inspected, so a non-2xx reply
                        // becomes an error even when its body is blank or would decode.
                        !response.status.isSuccess() -> {
                            val code = response.status.value
                            SeldaroLogger.e(tag, "createConfig: HTTP error ($code)")
                            Result.failure(apiErrorForErrorBody(code, body))
                        }
                        // A 2xx reply with a blank body is reported as a Server failure carrying
                        // the HTTP status, not passed on to the decoder.
                        body.isBlank() -> {
                            val code = response.status.value
                            SeldaroLogger.e(tag, "createConfig: blank response body")
                            Result.failure(
                                ApiError.Server(
                                    "empty_response",
                                    "Server returned empty response",
                                    code
                                )
                            )
                        }
                        else -> {
                            try {
                                decoder.decodeFromString<DocumentConfigResponse>(body).also {
                                    SeldaroLogger.d(tag, "createConfig: success")
                                }.let { Result.success(it) }
                            } catch (e: CancellationException) {
                                // Same rule inside the decode block: the generic Exception catch
                                // below must never swallow a CancellationException.
                                throw e
                            } catch (e: Exception) {
                                // Decode failures on a 2xx reply keep the real status code, so
                                // callers can tell them apart from HTTP errors.
                                val code = response.status.value
                                SeldaroLogger.e(
                                    tag,
                                    "createConfig: 2xx body failed to decode: ${e.message}",
                                    e
                                )
                                Result.failure(
                                    ApiError.Server(
                                        "decode_error",
                                        "Response could not be decoded: ${e.message}",
                                        code
                                    )
                                )
                            }
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            // Cancellation is caught before the broader handlers below so that it is rethrown
            // rather than turned into a failed Result, which keeps structured concurrency intact.
            throw e
        } catch (error: ResponseException) {
            Result.failure(
                apiErrorForResponseException(
                    error,
                    tag,
                    "createConfig"
                )
            )
        } catch (error: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "createConfig timed out: ${error.message}", error)
            Result.failure(
                ApiError.Timeout(
                    message = error.message ?: "Request timed out",
                    throwable = error,
                )
            )
        } catch (error: IOException) {
            SeldaroLogger.e(tag, "createConfig I/O error: ${error.message}", error)
            Result.failure(
                ApiError.Network(
                    "network_error",
                    message = error.message ?: "Network I/O error",
                    throwable = error,
                )
            )
        } catch (error: Throwable) {
            SeldaroLogger.e(tag, "createConfig failed: ${error.message}", error)
            Result.failure(
                ApiError.Network(
                    "network_error",
                    message = error.message ?: "Network request failed",
                    throwable = error,
                )
            )
        }
        // Every path, including earlier failures, goes through the envelope check, so a decoded
        // 2xx response can still end up as a failure.
        return result.failOnErrorEnvelope(
            tag,
            "createConfig",
            { "Server returned logical failure (status “$it”)" },
            { "Server reported “$it”" }
        )
    }
}
