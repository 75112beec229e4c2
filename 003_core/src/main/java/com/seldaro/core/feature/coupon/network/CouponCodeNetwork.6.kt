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
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException

@InternalSeldaroApi
class CouponCodeNetwork(private val client: HttpClient) : BaseNetwork(), ICouponCodeNetwork {

    /**
     * Handler for the single update coupon REST endpoint.
     *
     * [request] is the [UpdateCouponCodeRequest] body sent to the server. On success (2xx with a non-blank body)
     * it decodes to [CouponCodeResponse] and returns `Result.success`. On HTTP error, blank body,
     * decode failure, timeout, I/O problem, or any other throwable it returns `Result.failure` with an
     * appropriate [ApiError] (`ApiError.Server`, `ApiError.Timeout`, `ApiError.Network`, or the shared
     * HTTP-response mapping supplied by [apiErrorForResponseException]).
     * The result is then checked by [failOnErrorEnvelope].
     * A [kotlinx.coroutines.CancellationException] is always rethrown so cooperative coroutine
     * cancellation is preserved.
     */
    override suspend fun updateAsync(request: UpdateCouponCodeRequest): Result<CouponCodeResponse> {
        // One key per call, created before the request, so the server can recognise a resend of
        // this same request; calling updateAsync again sends a new key.
        val idempotencyKey = IdempotencyKey.fresh()
        return failOnErrorEnvelope(dataResult = run {
            val LOG = "CouponCodeNetwork"
            val FN = "update"
            val json = getDecoder()

            try {
                val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/coupon", "/update")

                val response = client.post {
                    url(url)
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }

                val code = response.status.value
                // The body is read before the status check so that error responses reach
                // apiErrorForErrorBody with their body. A read failure is passed on unchanged.
                readCappedResponseBody(response, LOG, FN).fold(onSuccess = { bodyString ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(LOG, "$FN: HTTP error ($code)")
                        Result.failure(apiErrorForErrorBody(code, bodyString))
                    } else {
                        // A 2xx response with an empty or whitespace-only body counts as a server
                        // error "empty_response" and keeps the HTTP status code.
                        if (bodyString.isBlank()) {
                            SeldaroLogger.e(LOG, "$FN: blank response body")
                            Result.failure(ApiError.Server("empty_response", "Server returned empty response", code))
                        } else {
                            try {
                                val decoded = json.decodeFromString<CouponCodeResponse>(bodyString)
                                SeldaroLogger.d(LOG, "$FN: success")
                                Result.success(decoded)
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                SeldaroLogger.e(LOG, "$FN: 2xx body failed to decode: ${e.message}", e)
                                Result.failure(
                                    ApiError.Server(
                                        code = code,
                                        errorCode = "decode_error",
                                        message = "Response could not be decoded: ${e.message}"
                                    )
                                )
                            }
                        }
                    }
                }, onFailure = {
                    Result.failure(it)
                })
            } catch (e: CancellationException) {
                // This must come before the Throwable catch, or cancellation would turn into a
                // network_error failure. On the JVM this is the same type as
                // kotlinx.coroutines.CancellationException.
                throw e
            } catch (e: ResponseException) {
                // Raised only when the client checks status itself. It goes through the shared
                // mapping so that it matches the non-2xx branch above.
                Result.failure(apiErrorForResponseException(e, LOG, FN))
            } catch (e: HttpRequestTimeoutException) {
                // Ktor's HttpRequestTimeoutException is an IOException, so this catch must stay
                // above the IOException catch to keep ApiError.Timeout.
                SeldaroLogger.e(LOG, "$FN timed out: ${e.message}", e)
                Result.failure(
                    ApiError.Timeout(
                        message = e.message ?: "Request timed out",
                        cause = e
                    )
                )
            } catch (e: IOException) {
                SeldaroLogger.e(LOG, "$FN I/O error: ${e.message}", e)
                Result.failure(
                    ApiError.Network(
                        errorCode = "network_error",
                        message = e.message ?: "Network I/O error",
                        cause = e
                    )
                )
            } catch (t: Throwable) {
                SeldaroLogger.e(LOG, "$FN failed: ${t.message}", t)
                Result.failure(
                    ApiError.Network(
                        errorCode = "network_error",
                        message = t.message ?: "Network request failed",
                        cause = t
                    )
                )
            }
        }, tag = "CouponCodeNetwork", fn = "update", successMessageOf = {
            it.getSuccessMessage()
        }, errorMessageOf = {
            it.getErrorMessage()
        })
    }

}
