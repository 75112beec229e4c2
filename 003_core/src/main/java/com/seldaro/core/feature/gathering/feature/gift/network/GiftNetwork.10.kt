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
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

@InternalSeldaroApi
internal class GiftNetwork(
    private val client: HttpClient,
    private val json: Json,
) {
    companion object {
        private const val TAG = "GiftNetwork"

        // The backend mounts the gift routes under this base path.
        private const val BASE = "/api/gift"
    }

    /**
     * Adds (attaches) a payout account.
     *
     * Backend route (mounted under /api/gift):
     * - `POST /payout/add` -> `addPayoutAccount`
     *
     * The response carries the user's account list.
     *
     * - A fresh Idempotency-Key is minted once per call, before the request.
     * - failOnErrorEnvelope is applied so an error envelope in the decoded
     *   response surfaces as Result.failure.
     */
    suspend fun addPayoutAccountAsync(
        request: AddPayoutAccountRequest,
    ): Result<GiftPayoutAccountListResponse> {
        val path = "/payout/add"
        val method = "addPayoutAccount"
        // Minted once per call, before the request is sent.
        val idempotencyKey = IdempotencyKey.fresh()
        // Every outcome, including non-2xx, blank, undecodable and transport failures, is folded
        // into a Result here; only cancellation leaves as an exception.
        val result = try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor(BASE, path)
            val response = client.post(url) {
                contentType(ContentType.Application.Json)
                // Reusing the key minted before the try lets the backend recognise duplicates of
                // this one call.
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val status = response.status.value
            // The body is read before the status check so error responses can be mapped from their
            // text; a read failure passes through unchanged via onFailure.
            val rawBody = readCappedResponseBody(response, TAG, method)
            rawBody.fold(
                onSuccess = { bodyText ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "$method: HTTP error ($status)")
                        Result.failure(apiErrorForErrorBody(status, bodyText))
                    } else if (bodyText.isBlank()) {
                        SeldaroLogger.e(TAG, "$method: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                statusCode = status,
                            ),
                        )
                    } else {
                        try {
                            val decoded = json.decodeFromString(
                                GiftPayoutAccountListResponse.serializer(),
                                bodyText,
                            )
                            SeldaroLogger.d(TAG, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // Same rule inside the decode block: cancellation must escape, not be
                            // reported as decode_error.
                            throw e
                        } catch (e: Exception) {
                            // A 2xx with an unparsable body is a server-side contract
                            // violation; surface it as a decode ApiError rather than
                            // letting a raw SerializationException escape the call.
                            SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${e.message}",
                                    statusCode = status,
                                ),
                            )
                        }
                    }
                },
                onFailure = { t -> Result.failure(t) },
            )
        } catch (e: CancellationException) {
            // Rethrown ahead of the broad Throwable catch so coroutine cancellation propagates
            // instead of becoming a Result.failure; this catch must stay first.
            throw e
        } catch (e: ResponseException) {
            // Catches ResponseException from clients configured to throw on non-2xx, mapping it
            // the same way as the in-band HTTP error branch.
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network(code = "network_error", message = t.message ?: "Network request failed", cause = t))
        }
        // Runs after all branches, so even a decoded 2xx body can still turn into a failure when
        // it carries an error envelope; the lambdas supply the success log text and the failure
        // reason.
        return result.failOnErrorEnvelope(
            TAG,
            method,
            { gl -> "Payout account for ${gl.method} added" },
            { gl -> gl.failureReason },
        )
    }

}
