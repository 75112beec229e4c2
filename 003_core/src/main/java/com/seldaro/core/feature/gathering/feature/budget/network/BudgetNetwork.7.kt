package com.seldaro.core.feature.gathering.feature.budget.network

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
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

@InternalSeldaroApi
class BudgetNetwork(
    private val client: HttpClient,
    private val json: Json,
) {

    /** Mark a budget line paid — POST `/mark-paid`. */
    suspend fun markPaidAsync(request: MarkPaidRequest): Result<BudgetItemResponse> {
        val routeName = "markPaid"
        val tag = "BudgetNetwork"
        // One key per call, created before the request, so a retry inside the same call reuses it
        // while a new call to this method always sends a new key.
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<BudgetItemResponse> = run safeCall@{
            try {
                val fullUrl = SeldaroConfig.shared().getRestApiEndPointFor(REST_API_NAME, END_POINT_MARK_PAID)
                val response = client.post(fullUrl) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
                // A failed body read is passed on unchanged.
                val body = response.readCappedResponseBody(tag, routeName).getOrElse { readFailure ->
                    return@safeCall Result.failure(readFailure)
                }

                // The body is read before the status check so the error body can be mapped into a
                // typed ApiError.
                if (!response.status.isSuccess()) run {
                    SeldaroLogger.e(tag, "$routeName: HTTP error (${response.status.value})")
                    return@safeCall Result.failure(
                        apiErrorForErrorBody(
                            response.status.value,
                            body,
                        )
                    )
                }

                // A 2xx with only whitespace is reported as a server error rather than passed to
                // the decoder.
                if (body.isBlank()) run {
                    SeldaroLogger.e(tag, "$routeName: blank response body")
                    return@safeCall Result.failure(
                        ApiError.Server(
                            "empty_response",
                            "Server returned empty response",
                            response.status.value,
                        )
                    )
                }

                try {
                    val dto = json.decodeFromString(BudgetItemResponse.serializer(), body)
                    SeldaroLogger.d(tag, "$routeName: success")
                    return@safeCall Result.success(dto)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    SeldaroLogger.e(tag, "$routeName: 2xx body failed to decode: ${e.message}", e)
                    return@safeCall Result.failure(
                        ApiError.Server(
                            "decode_error",
                            "Response could not be decoded: ${e.message}",
                            response.status.value,
                        )
                    )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: ResponseException) {
                return@safeCall Result.failure(apiErrorForResponseException(e, tag, routeName))
            } catch (e: HttpRequestTimeoutException) {
                SeldaroLogger.e(tag, "$routeName timed out: ${e.message}", e)
                return@safeCall Result.failure(
                    ApiError.Timeout(
                        message = e.message ?: "Request timed out",
                        cause = e,
                    )
                )
            } catch (e: IOException) {
                SeldaroLogger.e(tag, "$routeName I/O error: ${e.message}", e)
                return@safeCall Result.failure(
                    ApiError.Network("network_error", e.message ?: "Network I/O error", e)
                )
            } catch (t: Throwable) {
                SeldaroLogger.e(tag, "$routeName failed: ${t.message}", t)
                return@safeCall Result.failure(
                    ApiError.Network("network_error", t.message ?: "Network request failed", t)
                )
            }
        }
        // A 2xx response that decoded can still carry an error envelope; this turns a non-null
        // error field into a failure, so callers never see success for it.
        return result.failOnErrorEnvelope("BudgetNetwork", "markPaid", { it.error }, { it.message })
    }

    /**
     * The full URL joins these as API name then endpoint, resolved through the shared config.
     */
    companion object {
        const val REST_API_NAME = "/api/gathering/budget-item"
        const val END_POINT_MARK_PAID = "/mark-paid"
    }
}
