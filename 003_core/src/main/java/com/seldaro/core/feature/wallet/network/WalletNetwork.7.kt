package com.seldaro.core.feature.wallet.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.IdempotencyKey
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
import kotlinx.serialization.decodeFromString

@InternalSeldaroApi
public class WalletNetwork(
    private val client: HttpClient,
) : BaseNetwork(), IWalletNetwork {
    override suspend fun updateAsync(request: UpdateWalletRequest): Result<UpdateWalletResponse> {
        // A new idempotency key for every call.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = TAG
        val method = "update"
        val json = decoder
        val result: Result<UpdateWalletResponse> = try {
            // The route resolves to ROUTE_PREFIX plus "/update", i.e. "/api/wallet/update" on the
            // configured endpoint.
            val response = client.post(SeldaroConfig.shared().getRestApiEndPointFor(ROUTE_PREFIX, "/update")) {
                contentType(ContentType.Application.Json)
                // The key is generated once per call, so retrying this method sends a different
                // key; callers wanting deduplication must not rely on repeated calls.
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            // The body is read with a size cap before status checks, so error bodies are also
            // bounded; a failed read is returned as is.
            readCappedResponseBody(response, tag, method).fold(
                onSuccess = { body ->
                    when {
                        // Non-2xx statuses are mapped from the body text, checked before blankness
                        // so an empty error body still yields an HTTP error.
                        !response.status.isSuccess() -> {
                            SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                            Result.failure(apiErrorForErrorBody(httpCode, body))
                        }
                        // A 2xx with a blank body is reported as a server error rather than handed
                        // to the decoder.
                        body.isBlank() -> {
                            SeldaroLogger.e(tag, "$method: blank response body")
                            Result.failure(
                                ApiError.Server("empty_response", "Server returned empty response", httpCode)
                            )
                        }
                        else -> try {
                            val decoded = json.decodeFromString<UpdateWalletResponse>(body)
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // Cancellation is rethrown here too, because the generic Exception
                            // catch below would otherwise swallow it.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    "decode_error",
                                    "Response could not be decoded: ${e.message}",
                                    httpCode,
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            // Coroutine cancellation is rethrown before the broader catches so it is never turned
            // into a failed Result and the caller's cancellation still propagates.
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, tag, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // A 2xx response whose decoded body carries an error code and message still becomes a
        // failure; transport and decode failures pass through unchanged.
        return result.failOnErrorEnvelope(
            TAG,
            "update",
            { it.errorCode },
            { it.errorMessage },
        )
    }

    public companion object {
        private const val TAG = "WalletNetwork"
        private const val ROUTE_PREFIX: String = "/api/wallet"
    }
}
