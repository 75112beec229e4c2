package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import com.seldaro.core.network.rest.seldaroClient
import com.seldaro.core.network.unwrapEnvelope
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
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
class GatheringRoleNetwork(private val client: HttpClient = seldaroClient) : BaseNetwork() {
    private val TAG = "GatheringRoleNetwork"

    private fun route(path: String): String =
        SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/roles", path)

    private suspend fun post(
        path: String,
        body: Any,
        stepUpToken: String? = null,
    ): HttpResponse =
        client.post(route(path)) {
            contentType(ContentType.Application.Json)
            // A new key is generated per post call, so each call counts as a distinct request; a
            // retry that should be deduplicated has to reuse the key itself.
            header("Idempotency-Key", IdempotencyKey.fresh())
            stepUp(stepUpToken)
            setBody(body)
        }

    private fun HttpRequestBuilder.stepUp(token: String?) {
        // Null, empty and whitespace-only tokens all send no header at all.
        if (!token.isNullOrBlank()) header("X-Step-Up-Token", token)
    }

    // Posts the body, decodes the enveloped response and maps every failure to an ApiError.
    private suspend inline fun <reified T> call(
        op: String,
        path: String,
        body: Any,
        stepUpToken: String? = null,
    ): Result<T> {
        val json = decoder
        val result: Result<GatheringRoleEnvelope<T>> = try {
            val response = post(path, body, stepUpToken)
            val httpCode = response.status.value
            readCappedResponseBody(response, TAG, op).fold(
                onSuccess = { raw ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "$op: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, raw))
                    } else if (raw.isBlank()) {
                        SeldaroLogger.e(TAG, "$op: blank response body")
                        Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                    } else {
                        try {
                            val decoded = json.decodeFromString<GatheringRoleEnvelope<T>>(raw)
                            SeldaroLogger.d(TAG, "$op: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // Cancellation inside decoding is rethrown rather than reported as a
                            // decode_error.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "$op: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode)
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            // Rethrown before the Throwable catch below so coroutine cancellation propagates
            // instead of being turned into an ApiError.Network failure.
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, op))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$op timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$op I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "$op failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // The envelope's own success flag is checked after transport success, so a 2xx reply can
        // still yield a failure carrying the envelope's error.
        return result.unwrapEnvelope(TAG, op, { it.success }, { it.data }, { it.error })
    }
}
