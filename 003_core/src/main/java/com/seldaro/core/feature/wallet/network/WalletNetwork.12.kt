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
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Network client for the wallet API. Each operation posts its request and
 * turns the HTTP outcome into a Result.
 */
@InternalSeldaroApi
class WalletNetwork(private val client: HttpClient) : BaseNetwork(), IWalletNetwork {

    /**
     * Returns failure for non-2xx, blank or undecodable bodies, transport errors and error
     * envelopes.
     */
    override suspend fun transferFundsAsync(request: TransferFundsRequest): Result<WalletOperationResponse> {
        val method = "transferFunds"
        val route = "/transfer"
        // One key is drawn per call and sent with the single request below, so a caller retrying
        // this method sends a new key each time.
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<WalletOperationResponse> = runCatching {
            val response: HttpResponse = client.request {
                this.method = HttpMethod.Post
                url(SeldaroConfig.shared().getRestApiEndPointFor("/api/wallet", route))
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val code = response.status.value
            // The body is read before the status check because error responses are mapped from
            // their body too; a read failure returns early as the result.
            val body = readCappedResponseBody(response, "WalletNetwork", method)
                .getOrElse { bodyError -> return@runCatching Result.failure(bodyError) }

            when {
                !response.status.isSuccess() -> {
                    SeldaroLogger.e("WalletNetwork", "$method: HTTP error ($code)")
                    Result.failure(code.apiErrorForErrorBody(body))
                }
                // A success status with no content cannot be decoded, so it is reported as a
                // server error carrying the real status code.
                body.isBlank() -> {
                    SeldaroLogger.e("WalletNetwork", "$method: blank response body")
                    Result.failure(
                        ApiError.Server(
                            code = "empty_response",
                            message = "Server returned empty response",
                            status = code,
                        ),
                    )
                }
                else -> try {
                    val decoded = decoder.decodeFromString(
                        WalletOperationResponse.serializer(),
                        body,
                    )
                    SeldaroLogger.d("WalletNetwork", "$method: success")
                    Result.success(decoded)
                } catch (e: CancellationException) {
                    // Cancellation must escape the catch-all below so the coroutine stops rather
                    // than reporting a decode error.
                    throw e
                } catch (e: Exception) {
                    SeldaroLogger.e(
                        "WalletNetwork",
                        "$method: 2xx body failed to decode: ${e.message}",
                        e,
                    )
                    Result.failure(
                        ApiError.Server(
                            code = "decode_error",
                            message = "Response could not be decoded: ${e.message}",
                            status = code,
                        ),
                    )
                }
            }
        }.getOrElse { e ->
            // Cancellation is rethrown; every other failure maps to an ApiError by kind.
            when (e) {
                is CancellationException -> throw e
                is ResponseException -> Result.failure(e.apiErrorForResponseException("WalletNetwork", method))
                is HttpRequestTimeoutException -> {
                    // Timeouts are kept apart from general I/O so callers can tell a slow server
                    // from a lost connection.
                    SeldaroLogger.e("WalletNetwork", "$method timed out: ${e.message}", e)
                    Result.failure(
                        ApiError.Timeout(
                            cause = e,
                            message = e.message ?: "Request timed out",
                        ),
                    )
                }
                is IOException -> {
                    SeldaroLogger.e("WalletNetwork", "$method I/O error: ${e.message}", e)
                    Result.failure(
                        ApiError.Network(
                            code = "network_error",
                            message = e.message ?: "Network I/O error",
                            cause = e,
                        ),
                    )
                }
                else -> {
                    // Anything not matched above still becomes a network error, so this method
                    // only throws on cancellation.
                    SeldaroLogger.e("WalletNetwork", "$method failed: ${e.message}", e)
                    Result.failure(
                        ApiError.Network(
                            code = "network_error",
                            message = e.message ?: "Network request failed",
                            cause = e,
                        ),
                    )
                }
            }
        }
        // A 2xx reply that decoded can still carry a failed envelope; success and error are read
        // from the body so that case also ends as a failure.
        return result.failOnErrorEnvelope("WalletNetwork", method, { it.success }, { it.error })
    }
}
