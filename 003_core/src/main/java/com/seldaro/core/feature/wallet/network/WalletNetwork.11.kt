package com.seldaro.core.feature.wallet.network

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

/**
 * Wallet network client: posts wallet operations as JSON, decodes the responses
 * and maps every failure to a [Result] failure carrying an [ApiError].
 */
@InternalSeldaroApi
class WalletNetwork(
    private val client: HttpClient
) : BaseNetwork(), IWalletNetwork {

    override suspend fun withdrawFundsAsync(request: WithdrawFundsRequest): Result<WalletOperationResponse> {
        val method = "withdrawFunds"
        // A fresh key per call lets the server recognise retried submissions
        val idempotencyKey = IdempotencyKey.fresh()
        // Read once so the same decoder serves the whole call.
        val json = decoder
        val result: Result<WalletOperationResponse> = try {
            val response = client.post(SeldaroConfig.shared().getRestApiEndPointFor(BASE_ROUTE, "/withdraw-funds")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            // A failure while reading the body is passed on unchanged
            readCappedResponseBody(response, TAG, method).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "$method: blank response body")
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", httpCode)
                        )
                    } else {
                        try {
                            val decoded = json.decodeFromString(WalletOperationResponse.serializer(), body)
                            SeldaroLogger.d(TAG, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // Same rule inside the decode step: cancellation must escape rather
                            // than be reported as a decode error.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    "decode_error",
                                    "Response could not be decoded: ${e.message}",
                                    httpCode
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the broader catches, so a cancelled coroutine is
            // never turned into a network failure and structured cancellation keeps working.
            throw e
        } catch (e: ResponseException) {
            // Checked before the timeout and I/O branches, so a non-2xx status raised by the
            // client maps to its HTTP error instead of a generic network error.
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // A 2xx body that decodes can still report failure in its own fields; this turns such a
        // response into a failure using its success flag and message.
        return failOnErrorEnvelope(result, TAG, method, { it.success }, { it.message })
    }

    companion object {
        private const val TAG = "WalletNetwork"
        private const val BASE_ROUTE = "/api/wallet"
    }
}
