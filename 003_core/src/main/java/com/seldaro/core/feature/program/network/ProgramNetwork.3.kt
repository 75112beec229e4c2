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
class ProgramNetwork : BaseNetwork(), IProgramNetwork {
    companion object {
        private const val TAG: String = "ProgramNetwork"
    }

    // Sends the program request, reads and decodes the response, and maps every failure to a Result.
    override suspend fun publishAsync(request: PublishProgramRequest): Result<ProgramResponse> {
        // Fresh key sent in the Idempotency-Key header.
        val idempotencyKey: String = IdempotencyKey.fresh()
        val json = getDecoder()

        // runCatching also catches CancellationException, so the fold below rethrows it rather
        // than returning it as a failed Result.
        return kotlin.runCatching {
            val url = SeldaroConfig.shared().getRestApiEndPointFor(
                "/api/program/",
                "publish"
            )

            val response = seldaroClient.post(url) {
                contentType(ContentType.Application.Json)
                // The key is made once per call, outside runCatching, so each publishAsync call
                // sends one key; a caller that retries by calling again gets a new key.
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }

            val statusCode = response.status.value

            // A failed body read is passed on as is, without mapping.
            val body = response.readCappedResponseBody(
                tag = TAG,
                method = "publish"
            ).getOrElse { return@runCatching Result.failure<ProgramResponse>(it) }

            // The body is read before the status check so that a non-2xx response can pass its
            // error body to apiErrorForErrorBody.
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(
                    tag = TAG,
                    msg = "publish: HTTP error ($statusCode)"
                )
                return@runCatching Result.failure<ProgramResponse>(apiErrorForErrorBody(statusCode, body))
            }

            // A blank 2xx body is reported as a server error instead of being handed to the
            // decoder.
            if (body.isBlank()) {
                SeldaroLogger.e(tag = TAG, msg = "publish: blank response body")
                return@runCatching Result.failure<ProgramResponse>(ApiError.Server("empty_response", "Server returned empty response", statusCode))
            }

            try {
                val decoded = json.decodeFromString<ProgramResponse>(body)
                SeldaroLogger.d(tag = TAG, msg = "publish: success")
                Result.success(decoded)
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the coroutine is not reported as a decode error by
                // the catch-all below.
                throw e
            } catch (e: Exception) {
                SeldaroLogger.e(tag = TAG, msg = "publish: 2xx body failed to decode: ${e.message}", throwable = e)
                // The status code stays in the error so that a 2xx with a bad body can be told
                // apart from an HTTP failure.
                Result.failure<ProgramResponse>(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", statusCode))
            }
        }.fold(
            onSuccess = { it },
            onFailure = { e ->
                when (e) {
                    is CancellationException -> throw e
                    is ResponseException -> Result.failure(apiErrorForResponseException(e, TAG, "publish"))
                    is HttpRequestTimeoutException -> {
                        // This check comes before IOException because Ktor's timeout exception is
                        // an IOException subtype and would otherwise be mapped as a network error.
                        SeldaroLogger.e(tag = TAG, msg = "publish timed out: ${e.message}", throwable = e)
                        Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
                    }
                    is IOException -> {
                        SeldaroLogger.e(tag = TAG, msg = "publish I/O error: ${e.message}", throwable = e)
                        Result.failure(ApiError.Network("network_error", message = e.message ?: "Network I/O error", cause = e))
                    }
                    else -> {
                        SeldaroLogger.e(tag = TAG, msg = "publish failed: ${e.message}", throwable = e)
                        // Any other failure, including a failed URL lookup, is reported as a
                        // network error.
                        Result.failure(ApiError.Network("network_error", message = e.message ?: "Network request failed", cause = e))
                    }
                }
            }
        ).failOnErrorEnvelope(
            tag = TAG,
            method = "publish",
            errorOf = { it.error },
            messageOf = { it.msg }
        )
    }

}
