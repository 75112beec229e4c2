package com.seldaro.core.feature.gathering.feature.gift.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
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
import kotlinx.serialization.json.Json

@InternalSeldaroApi
public class GiftNetwork internal constructor(
    private val client: HttpClient,
    private val json: Json,
) {
    public companion object {
        private const val TAG = "GiftNetwork"
    }

    // Posts the gathering id, reads the reply and maps every failure to a failed Result.
    public suspend fun getGiftsForGatheringAsync(gatheringId: String): Result<GiftListResponse> {
        val path = "/gathering"
        val op = "getGiftsForGathering"
        val body = GiftByGatheringRequest(gatheringId = gatheringId)
        // The key is made once, before runCatching, so every send of this request carries the same
        // Idempotency-Key.
        val idempotencyKey = IdempotencyKey.fresh()
        // The outer failure results are passed through failOnErrorEnvelope together with the
        // success and error accessors of the decoded reply, so a 2xx reply can still be turned
        // into a failure.
        return failOnErrorEnvelope(
            kotlin.runCatching {
                val url = SeldaroConfig.shared().getRestApiEndPointFor(
                    "/api/gift",
                    path,
                )
                client.post(url) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(body)
                }
                    .let { response ->
                        val code = response.status.value
                        // The reply body is read through a size cap, so an oversized reply yields
                        // a failure and is never fully buffered.
                        val bodyResult = readCappedResponseBody(response, TAG, op)
                        // A failed body read returns its own failure from runCatching directly, so
                        // it never reaches the status check or the exception mapping below.
                        val bodyString = bodyResult.getOrElse { return@runCatching Result.failure(it) }
                        when {
                            // The status is checked only after the body is read, so an error
                            // reply's body can be passed to apiErrorForErrorBody.
                            !response.status.isSuccess() -> {
                                SeldaroLogger.e(TAG, "$op: HTTP error ($code)")
                                Result.failure(apiErrorForErrorBody(code, bodyString))
                            }
                            // A 2xx reply with an empty or whitespace-only body is reported as
                            // "empty_response" instead of being handed to the decoder.
                            bodyString.isBlank() -> {
                                SeldaroLogger.e(TAG, "$op: blank response body")
                                Result.failure(
                                    ApiError.Server(
                                        code = "empty_response",
                                        message = "Server returned empty response",
                                        statusCode = code,
                                    )
                                )
                            }
                            else -> try {
                                val decoded = json.decodeFromString<GiftListResponse>(bodyString)
                                SeldaroLogger.d(TAG, "$op: success")
                                Result.success(decoded)
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                SeldaroLogger.e(TAG, "$op: 2xx body failed to decode: ${e.message}", e)
                                Result.failure(
                                    ApiError.Server(
                                        code = "decode_error",
                                        message = "Response could not be decoded: ${e.message}",
                                        statusCode = code,
                                    )
                                )
                            }
                        }
                    }
            }.getOrElse { throwable ->
                if (throwable is CancellationException) throw throwable
                // Order matters: ResponseException and HttpRequestTimeoutException are matched
                // before the wider IOException and else branches, so each keeps its own error
                // type.
                when (throwable) {
                    is ResponseException -> {
                        Result.failure(apiErrorForResponseException(throwable, TAG, op))
                    }
                    is HttpRequestTimeoutException -> {
                        SeldaroLogger.e(TAG, "$op timed out: ${throwable.message}", throwable)
                        Result.failure(
                            ApiError.Timeout(
                                message = throwable.message ?: "Request timed out",
                                cause = throwable,
                            )
                        )
                    }
                    is IOException -> {
                        SeldaroLogger.e(TAG, "$op I/O error: ${throwable.message}", throwable)
                        Result.failure(ApiError.Network("network_error", throwable.message ?: "Network I/O error", throwable))
                    }
                    else -> {
                        // Any other throwable still becomes a Network failure; the only exception
                        // that escapes this method is CancellationException.
                        SeldaroLogger.e(TAG, "$op failed: ${throwable.message}", throwable)
                        Result.failure(ApiError.Network("network_error", throwable.message ?: "Network request failed", throwable))
                    }
                }
            },
            TAG,
            op,
            { it.success },
            { it.error },
        )
    }

}
