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
 * Wallet REST calls. Each suspending request posts a JSON body with a fresh
 * idempotency key and turns its outcome into a Result.
 */
@InternalSeldaroApi
class WalletNetwork(private val client: HttpClient) :
    BaseNetwork(),
    IWalletNetwork {

    override suspend fun retrieveForBusinessAsync(request: RetrieveBusinessWalletRequest): Result<RetrieveWalletResponse> {
        val methodName = "retrieveForBusiness"
        val logTag = "WalletNetwork"
        val path = "/retrieve_for_business"
        // Created once per call, so every call sends a new key; a retry made by calling this
        // method again is not deduplicated by it.
        val idemKey = IdempotencyKey.fresh()
        val result: Result<RetrieveWalletResponse> =
            try {
                val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/wallet", path)
                val response =
                    client.post(url) {
                        contentType(ContentType.Application.Json)
                        header("Idempotency-Key", idemKey)
                        setBody(request)
                    }
                val status = response.status.value
                // The body is read before the status is checked, so error responses also pass
                // through the size cap and their text can be handed to apiErrorForErrorBody.
                val bodyResult = response.readCappedResponseBody(logTag, methodName)
                when {
                    // A failed or oversized read is returned as it is, before any status or decode
                    // handling.
                    bodyResult.isFailure -> { Result.failure(bodyResult.exceptionOrNull()!!) }
                    else -> {
                        val body = bodyResult.getOrThrow()
                        when {
                            !response.status.isSuccess() -> {
                                SeldaroLogger.e(logTag, "$methodName: HTTP error ($status)")
                                Result.failure(apiErrorForErrorBody(status, body))
                            }
                            // A blank 2xx body is reported as a server error with the real status
                            // instead of being passed to the decoder.
                            body.isBlank() -> {
                                SeldaroLogger.e(logTag, "$methodName: blank response body")
                                Result.failure(
                                    ApiError.Server(
                                        errorCode = "empty_response",
                                        message = "Server returned empty response",
                                        statusCode = status
                                    )
                                )
                            }
                            else -> {
                                try {
                                    val parsed = decoder.decodeFromString<RetrieveWalletResponse>(body)
                                    SeldaroLogger.d(logTag, "$methodName: success")
                                    Result.success(parsed)
                                } catch (throwable: CancellationException) {
                                    // Rethrown before the generic Exception handler so a cancelled
                                    // coroutine stops rather than being reported as a decode
                                    // error.
                                    throw throwable
                                } catch (e: Exception) {
                                    SeldaroLogger.e(
                                        logTag,
                                        "$methodName: 2xx body failed to decode: ${e.message}",
                                        e
                                    )
                                    // Decode failures keep the 2xx status code, which separates
                                    // them from HTTP errors that carry a non-success status.
                                    Result.failure(
                                        ApiError.Server(
                                            errorCode = "decode_error",
                                            message = "Response could not be decoded: ${e.message}",
                                            statusCode = status
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            } catch (throwable: CancellationException) {
                // Must stay the first catch: the Throwable handler below would otherwise turn
                // cancellation into an ApiError.Network failure.
                throw throwable
            } catch (re: ResponseException) {
                // Reached only if the client throws on non-2xx responses; otherwise the status
                // check above handles them.
                Result.failure(apiErrorForResponseException(re, logTag, methodName))
            } catch (e: HttpRequestTimeoutException) {
                SeldaroLogger.e(logTag, "$methodName timed out: ${e.message}", e)
                Result.failure(
                    ApiError.Timeout(
                        message = e.message ?: "Request timed out",
                        cause = e
                    )
                )
            } catch (e: IOException) {
                // Placed after the timeout catch because a more specific timeout must be matched
                // first.
                SeldaroLogger.e(logTag, "$methodName I/O error: ${e.message}", e)
                Result.failure(
                    ApiError.Network(
                        errorCode = "network_error",
                        message = e.message ?: "Network I/O error",
                        cause = e
                    )
                )
            } catch (e: Throwable) {
                // Anything else becomes a network error with its message, or with a fixed text
                // when the message is null.
                SeldaroLogger.e(logTag, "$methodName failed: ${e.message}", e)
                Result.failure(
                    ApiError.Network(
                        errorCode = "network_error",
                        message = e.message ?: "Network request failed",
                        cause = e
                    )
                )
            }
        // Runs after every branch, so a 2xx response that decodes but whose success flag is false
        // still becomes a failure, with the response's message.
        return result.failOnErrorEnvelope(logTag, methodName, { it.success }, { it.message })
    }
}
