package com.seldaro.core.feature.coupon.network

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
internal class CouponCodeNetwork(
    private val client: HttpClient,
) : BaseNetwork(), ICouponCodeNetwork {

    override suspend fun deleteAsync(
        request: DeleteCouponCodeRequest,
    ): Result<CouponCodeStatusResponse> {
        val tag = "CouponCodeNetwork"
        val method = "delete"
        // Minted once per call and sent as the Idempotency-Key header.
        val idempotencyKey = IdempotencyKey.fresh()
        val json = decoder
        // Exceptions thrown in this block are mapped to ApiError by the getOrElse below. That
        // result is then passed to failOnErrorEnvelope, keyed on the decoded error code and
        // message.
        return runCatchingNonCancellation {
            val endpoint = "/api/coupon"
            val path = "/delete"
            val url =
                SeldaroConfig.shared().getRestApiEndPointFor(endpoint, path)
            val response = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }

            val statusCode = response.status.value
            // The body is read before the status check so that non-2xx responses can be mapped
            // from their error body. A failed read ends the call with that failure.
            val body = response.readCappedResponseBody(tag, method).getOrElse {
                return@runCatchingNonCancellation Result.failure(it)
            }

            // This runs before the blank check, so an empty error body still goes through
            // apiErrorForErrorBody with its status code.
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(tag, "$method: HTTP error ($statusCode)")
                return@runCatchingNonCancellation Result.failure(
                    apiErrorForErrorBody(statusCode, body),
                )
            }

            // A blank 2xx body is reported as empty_response rather than being handed to the
            // decoder.
            if (body.isBlank()) {
                SeldaroLogger.e(tag, "$method: blank response body")
                return@runCatchingNonCancellation Result.failure(
                    ApiError.Server("empty_response", "Server returned empty response", statusCode),
                )
            }

            try {
                val dto = json.decodeFromString<CouponCodeStatusResponse>(body)
                SeldaroLogger.d(tag, "$method: success")
                Result.success(dto)
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (throwable: Exception) {
                // The decoder's message is also put into the user-facing text.
                SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${throwable.message}", throwable)
                Result.failure(
                    ApiError.Server(
                        code = "decode_error",
                        userFacing = "Response could not be decoded: ${throwable.message}",
                        statusCode = statusCode,
                    ),
                )
            }
        }.getOrElse { throwable ->
            when (throwable) {
                is ResponseException -> Result.failure(
                    throwable.apiErrorForResponseException(tag, method),
                )
                is HttpRequestTimeoutException -> {
                    SeldaroLogger.e(tag, "$method timed out: ${throwable.message}", throwable)
                    Result.failure(
                        ApiError.Timeout(
                            userFacing = throwable.message ?: "Request timed out",
                            cause = throwable,
                        ),
                    )
                }
                is IOException -> {
                    // Timeouts never reach this branch, because the HttpRequestTimeoutException
                    // case above is matched first.
                    SeldaroLogger.e(tag, "$method I/O error: ${throwable.message}", throwable)
                    Result.failure(
                        ApiError.Network(
                            code = "network_error",
                            userFacing = throwable.message ?: "Network I/O error",
                            cause = throwable,
                        ),
                    )
                }
                else -> {
                    SeldaroLogger.e(tag, "$method failed: ${throwable.message}", throwable)
                    Result.failure(
                        ApiError.Network(
                            code = "network_error",
                            userFacing = throwable.message ?: "Network request failed",
                            cause = throwable,
                        ),
                    )
                }
            }
        }.failOnErrorEnvelope(
            tag,
            method,
            code = { it.error.code },
            userFacing = { it.message },
        )
    }
}
