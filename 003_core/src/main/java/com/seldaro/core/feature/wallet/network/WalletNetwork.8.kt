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

@InternalSeldaroApi
class WalletNetwork(
    private val client: HttpClient,
) : BaseNetwork(),
    IWalletNetwork {

    override suspend fun deleteAsync(request: DeleteWalletRequest): Result<DeleteWalletResponse> {
        // A new idempotency key for every call.
        val idempotencyKey = IdempotencyKey.fresh()

        val tag = "WalletNetwork"

        val methodName = "delete"

        val json = getDecoder()

        // Every outcome, failures included, ends up as a Result that is passed through the
        // error-envelope check below.
        val response = try {
            // The labelled run lets each early exit return@call a Result, which the outer try then
            // gives as its value.
            run call@{
                val urlString = SeldaroConfig.shared().getRestApiEndPointFor("/api/wallet", "/delete")
                val response = client.post(urlString) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
                val httpStatus = response.status.value
                // The body is read before the status check so an error response's body can be
                // passed to apiErrorForErrorBody. A failed read returns its own failure and skips
                // the status check.
                val bodyText = readCappedResponseBody(response, tag, methodName).getOrElse { return@call Result.failure(it) }
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(tag, "$methodName: HTTP error (${httpStatus})")
                    return@call Result.failure(apiErrorForErrorBody(httpStatus, bodyText))
                }
                // A successful status with a blank body counts as a failure instead of being
                // decoded.
                if (bodyText.isBlank()) {
                    SeldaroLogger.e(tag, "$methodName: blank response body")
                    return@call Result.failure(
                        ApiError.Server(
                            code = "empty_response",
                            message = "Server returned empty response",
                            status = httpStatus,
                        ),
                    )
                }
                try {
                    val decoded = json.decodeFromString(DeleteWalletResponse.serializer(), bodyText)
                    SeldaroLogger.d(tag, "$methodName: success")
                    Result.success(decoded)
                } catch (e: CancellationException) {
                    // This catch comes before Exception so cancellation during decoding is
                    // rethrown, not reported as a decode_error.
                    throw e
                } catch (e: Exception) {
                    SeldaroLogger.e(tag, "$methodName: 2xx body failed to decode: ${e.message}", e)
                    Result.failure(
                        ApiError.Server(
                            "decode_error",
                            "Response could not be decoded: ${e.message}",
                            status = httpStatus,
                        ),
                    )
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine really stops. It must be caught before
            // Throwable, or it would become an ApiError.Network.
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, tag, methodName))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$methodName timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$methodName I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", message = e.message ?: "Network I/O error", cause = e))
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$methodName failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", message = t.message ?: "Network request failed", cause = t))
        }

        // This check also runs on decoded successes, so a 2xx body carrying an error code still
        // ends up as a failure.
        return failOnErrorEnvelope(response, "WalletNetwork", methodName,
            { it.errorCode },
            { it.errorMessage },
        )
    }

}
