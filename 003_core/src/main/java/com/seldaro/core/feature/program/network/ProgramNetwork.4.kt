package com.seldaro.core.feature.program.network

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
import com.seldaro.core.network.rest.seldaroClient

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
internal class ProgramNetwork : BaseNetwork(), IProgramNetwork {

    override suspend fun deleteAsync(request: ProgramIdRequest): Result<ProgramAckResponse> {
        // The key is made once per call and sent with this single request. A caller that retries
        // by calling again sends a new key.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "ProgramNetwork"
        val action = "delete"
        val json = getDecoder()
        val result: Result<ProgramAckResponse> = try {
            val endpoint = SeldaroConfig.shared().getRestApiEndPointFor("/api/program/", "delete")
            val response = seldaroClient.post(endpoint) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val status = response.status
            val statusCode = status.value

            // A failure while reading the body is passed on unchanged.
            readCappedResponseBody(response, tag, action).fold(
                onFailure = { Result.failure(it) },
                onSuccess = { rawBody ->
                    if (!status.isSuccess()) {
                        SeldaroLogger.e(tag, "$action: HTTP error ($statusCode)")
                        // A non-2xx status takes priority over body content. The body, even if
                        // blank, is handed to apiErrorForErrorBody to build the error.
                        Result.failure(apiErrorForErrorBody(statusCode, rawBody))
                    } else if (rawBody.isBlank()) {
                        // A 2xx with a blank body fails here with empty_response. It never reaches
                        // the decoder, so it cannot be reported as decode_error.
                        SeldaroLogger.e(tag, "$action: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                status = statusCode
                            )
                        )
                    } else {
                        try {
                            Result.success(json.decodeFromString<ProgramAckResponse>(rawBody))
                                .also { SeldaroLogger.d(tag, "$action: success") }
                        } catch (e: CancellationException) {
                            // Rethrown for the same reason as the outer handler: a decode-time
                            // cancellation must not be reported as decode_error.
                            throw e
                        } catch (decodeError: Exception) {
                            SeldaroLogger.e(tag, "$action: 2xx body failed to decode: ${decodeError.message}", decodeError)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${decodeError.message}",
                                    status = statusCode
                                )
                            )
                        }
                    }
                }
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops. The catch-all below would
            // otherwise turn it into an ApiError.Network failure.
            throw e
        } catch (e: ResponseException) {
            // Clients set up to throw on non-2xx statuses land here instead of in the status check
            // above.
            Result.failure(apiErrorForResponseException(e, tag, action))
        } catch (e: HttpRequestTimeoutException) {
            // This handler must stay ahead of the IOException handler, because Ktor's timeout
            // exception extends IOException and would otherwise be reported as network_error.
            SeldaroLogger.e(tag, "$action timed out: ${e.message}", e)
            Result.failure(
                ApiError.Timeout(
                    message = e.message ?: "Request timed out",
                    cause = e
                )
            )
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$action I/O error: ${e.message}", e)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = e.message ?: "Network I/O error",
                    cause = e
                )
            )
        } catch (t: Throwable) {
            // Any remaining throwable, Errors included, becomes a network_error failure instead of
            // escaping the caller.
            SeldaroLogger.e(tag, "$action failed: ${t.message}", t)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = t.message ?: "Network request failed",
                    cause = t
                )
            )
        }
        // The envelope check runs after every branch, so a 2xx body that decodes but carries an
        // error envelope still ends as a failure.
        return result.failOnErrorEnvelope(tag, action,
            messageOf = { it.message },
            hintOf = { it.hint }
        )
    }

}
