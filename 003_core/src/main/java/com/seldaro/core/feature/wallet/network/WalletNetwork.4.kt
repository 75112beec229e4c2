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
 * Retrieves a wallet over REST and maps every outcome into a Result of ApiError failures rather
 * than throwing.
 */
@InternalSeldaroApi
public class WalletNetwork(private val client: HttpClient) : BaseNetwork(), IWalletNetwork {
    public companion object {
        private const val TAG = "WalletNetwork"
        private const val REST_TIMEOUT_MESSAGE: String = "Request timed out"
        private const val REST_NETWORK_ERROR_CODE: String = "network_error"
        private const val REST_NETWORK_FAILED_MESSAGE: String = "Network request failed"
    }

    override suspend fun retrieveAsync(request: RetrieveWalletRequest): Result<RetrieveWalletResponse> {
        val tag = TAG
        val op = "retrieve"
        val path = "/retrieve"
        // One key per call; a retry of this same call reuses it, while a new call to retrieveAsync
        // gets a fresh one.
        val idempotencyKey = IdempotencyKey.fresh()

        // The caught outcome is passed through failOnErrorEnvelope with the response's success
        // flag and error, so a decoded 2xx payload can still become a failure.
        return failOnErrorEnvelope(try {
            val endpoint = SeldaroConfig.shared().getRestApiEndPointFor("/api/wallet", path)
            val response = client.post(endpoint) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }

            val statusCode = response.status.value
            val bodyResult = response.readCappedResponseBody(tag, op)
            val readFailure = bodyResult.exceptionOrNull()
            val body = bodyResult.getOrDefault("")

            // A body read failure wins over the status check, so a failed read on an error
            // response is reported as the read failure, not as an HTTP error.
            if (readFailure != null) {
                Result.failure(readFailure)
            } else if (!response.status.isSuccess()) {
                SeldaroLogger.e(tag, "$op: HTTP error ($statusCode)")
                Result.failure(apiErrorForErrorBody(statusCode, body))
            } else if (body.isBlank()) {
                SeldaroLogger.e(tag, "$op: blank response body")
                Result.failure(
                    ApiError.Server(
                        code = "empty_response",
                        message = "Server returned empty response",
                        httpStatus = statusCode
                    )
                )
            } else {
                try {
                    val payload = decoder.decodeFromString(RetrieveWalletResponse.serializer(), body)
                    SeldaroLogger.d(tag, "$op: success")
                    Result.success(payload)
                } catch (cause: CancellationException) {
                    // The decode error handler catches Exception, which would otherwise swallow
                    // cancellation; rethrowing keeps it propagating.
                    throw cause
                } catch (cause: Exception) {
                    SeldaroLogger.e(tag, "$op: 2xx body failed to decode: ${cause.message}", cause)
                    Result.failure(
                        ApiError.Server(
                            code = "decode_error",
                            message = "Response could not be decoded: ${cause.message}",
                            httpStatus = statusCode
                        )
                    )
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the broader handlers below, so coroutine
            // cancellation is never turned into a failed Result.
            throw e
        } catch (e: ResponseException) {
            // Structured server error: keep the error it describes.
            Result.failure(e.apiErrorForResponseException(tag, op))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$op timed out: ${e.message}", e)
            // The exception message is preferred; the constant is used only when it is null.
            Result.failure(ApiError.Timeout(message = e.message ?: REST_TIMEOUT_MESSAGE, cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$op I/O error: ${e.message}", e)
            Result.failure(
                ApiError.Network(
                    code = REST_NETWORK_ERROR_CODE,
                    message = e.message ?: "Network I/O error",
                    cause = e
                )
            )
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$op failed: ${t.message}", t)
            Result.failure(
                ApiError.Network(
                    code = REST_NETWORK_ERROR_CODE,
                    message = t.message ?: REST_NETWORK_FAILED_MESSAGE,
                    cause = t
                )
            )
        }, tag, op, { it.success }, { it.error })
    }
}
