package com.seldaro.core.feature.gathering.feature.seating.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@InternalSeldaroApi
class SeatingNetwork internal constructor(
    private val client: HttpClient,
    private val json: Json
) {

    /** POST `/api/gathering/seating/update` */
    suspend fun updateAsync(request: UpdateSeatingRequest): Result<SeatingResponse> {
        val endpoint = "update"
        val tag = "SeatingNetwork"
        // One key is made per call and sent with the single POST, so calling this again sends a
        // new key.
        val idempotencyKey = IdempotencyKey.fresh()
        // Wrapped in run so that early exits via return@run still go through the envelope check.
        return run {
            try {
                val base = SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/seating", "/update")
                val response: HttpResponse = client.post(base) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    this.setBody(request)
                }
                val code = response.status.value
                // The body is read before the status check so that error bodies can be mapped too.
                // A read failure returns from run early, but it still passes through
                // failOnErrorEnvelope.
                val body = response.readCappedResponseBody(tag, endpoint).getOrElse {
                    return@run Result.failure(it)
                }
                when {
                    !response.status.isSuccess() -> {
                        SeldaroLogger.e(tag, "$endpoint: HTTP error ($code)")
                        Result.failure(apiErrorForErrorBody(code, body))
                    }
                    // A 2xx response with an empty or whitespace-only body is reported as
                    // "empty_response", not as a decode error.
                    body.isBlank() -> {
                        SeldaroLogger.e(tag, "$endpoint: blank response body")
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", code)
                        )
                    }
                    else -> try {
                        Result.success(json.decodeFromString<SeatingResponse>(body))
                            .also { SeldaroLogger.d(tag, "$endpoint: success") }
                    } catch (e: CancellationException) {
                        // Rethrown so coroutine cancellation propagates instead of becoming a
                        // failed Result; the outer handler rethrows it again for the same reason.
                        throw e
                    } catch (e: Exception) {
                        SeldaroLogger.e(tag, "$endpoint: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(
                            ApiError.Server(
                                "decode_error",
                                "Response could not be decoded: ${e.message}",
                                code
                            )
                        )
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: ResponseException) {
                Result.failure(e.apiErrorForResponseException(tag, endpoint))
            } catch (e: HttpRequestTimeoutException) {
                SeldaroLogger.e(tag, "$endpoint timed out: ${e.message}", e)
                Result.failure(
                    ApiError.Timeout(message = e.message ?: "Request timed out", cause = e)
                )
            } catch (e: IOException) {
                SeldaroLogger.e(tag, "$endpoint I/O error: ${e.message}", e)
                Result.failure(
                    ApiError.Network("network_error", e.message ?: "Network I/O error", e)
                )
            } catch (e: Throwable) {
                SeldaroLogger.e(tag, "$endpoint failed: ${e.message}", e)
                Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
            }
        }.failOnErrorEnvelope("SeatingNetwork", "update", { it.error }) { it.message }
    }

}
