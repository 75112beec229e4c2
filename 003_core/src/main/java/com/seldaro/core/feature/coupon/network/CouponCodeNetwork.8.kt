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

/**
 * Sends coupon code validation requests and maps the HTTP outcome to a [Result].
 */
@InternalSeldaroApi
internal class CouponCodeNetwork(private val client: HttpClient) : BaseNetwork(), ICouponCodeNetwork {

    override suspend fun validateAsync(
        request: ValidateCouponCodeRequest,
    ): Result<CouponCodeValidationResponse> {
        // A fresh key per call, sent in the Idempotency-Key header.
        val idempotencyKey = IdempotencyKey.fresh()
        val client = client
        val tag = "CouponCodeNetwork"
        val method = "validate"
        val json = decoder
        return run {
            try {
                val path = SeldaroConfig.shared().getRestApiEndPointFor(
                    "/api/coupon",
                    "/validate",
                )
                val httpResponse = client.post(path) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
                val status = httpResponse.status.value
                val bodyResult = readCappedResponseBody(httpResponse, tag, method)
                // A failed capped read leaves the run block as that failure unchanged, so no
                // status check or decode is attempted on a partial body.
                val text = bodyResult.exceptionOrNull()?.let { throwable ->
                    return@run Result.failure(throwable)
                }
                    ?: bodyResult.getOrThrow()
                // The body is read before the status check so a non-2xx response can be mapped
                // from its error text.
                if (!httpResponse.status.isSuccess()) {
                    SeldaroLogger.e(
                        tag,
                        "$method: HTTP error ($status)",
                    )
                    return@run Result.failure(apiErrorForErrorBody(status, text))
                }
                // A blank 2xx body becomes its own "empty_response" server error with the status
                // kept, rather than falling into a decode failure.
                if (text.isBlank()) {
                    SeldaroLogger.e(
                        tag,
                        "$method: blank response body",
                    )
                    Result.failure(
                        ApiError.Server(
                            code = "empty_response",
                            description = "Server returned empty response",
                            httpStatusCode = status,
                        ),
                    )
                } else {
                    try {
                        val result = json.decodeFromString<CouponCodeValidationResponse>(text)
                        SeldaroLogger.d(
                            tag,
                            "$method: success",
                        )
                        Result.success(result)
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so a cancelled coroutine is not turned into a
                        // failed Result.
                        throw e
                    } catch (t: Exception) {
                        SeldaroLogger.e(
                            tag,
                            "$method: 2xx body failed to decode: ${t.message}",
                            t,
                        )
                        // A 2xx response that does not parse is reported as a server error, not a
                        // network one, and keeps the HTTP status.
                        Result.failure(
                            ApiError.Server(
                                code = "decode_error",
                                description = "Response could not be decoded: ${t.message}",
                                httpStatusCode = status,
                            ),
                        )
                    }
                }
            } catch (e: CancellationException) {
                // Same rule as the inner catch: cancellation must propagate instead of being
                // wrapped below.
                throw e
            } catch (e: ResponseException) {
                Result.failure(
                    apiErrorForResponseException(e, tag, method),
                )
            } catch (e: HttpRequestTimeoutException) {
                // This catch stays ahead of the IOException one so a timeout maps to
                // ApiError.Timeout rather than a network error.
                SeldaroLogger.e(
                    tag,
                    "$method timed out: ${e.message}",
                    e,
                )
                Result.failure(
                    ApiError.Timeout(
                        description = e.message ?: "Request timed out",
                        cause = e,
                    ),
                )
            } catch (e: IOException) {
                SeldaroLogger.e(
                    tag,
                    "$method I/O error: ${e.message}",
                    e,
                )
                Result.failure(
                    ApiError.Network(
                        code = "network_error",
                        description = e.message ?: "Network I/O error",
                        cause = e,
                    ),
                )
            } catch (t: Throwable) {
                // Any remaining throwable is reported as "network_error" so callers always receive
                // a Result instead of an exception.
                SeldaroLogger.e(
                    tag,
                    "$method failed: ${t.message}",
                    t,
                )
                Result.failure(
                    ApiError.Network(
                        code = "network_error",
                        description = t.message ?: "Network request failed",
                        cause = t,
                    ),
                )
            }
        }.failOnErrorEnvelope(
            "CouponCodeNetwork",
            "validate",
            { it.errorCode },
            { it.message ?: "Coupon code validation request was rejected by the server" },
        )
    }
}
