/*
 * Sends an attendance retrieval request over HTTP and turns every outcome into a Result holding
 * Attendance records or an ApiError. One Ktor client, configured from SeldaroConfig, is created
 * per instance and shared by all calls. A call posts the request, reads a size-capped body, sorts
 * the reply by status and content, and decodes it. It then hands the typed response to
 * unwrapEnvelope along with accessors for code, message and data. Transport failures become
 * Timeout or Network errors, while cancellation is rethrown.
 */
package com.seldaro.core.feature.attendance.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.attendance.model.Attendance
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import com.seldaro.core.network.unwrapEnvelope
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

@InternalSeldaroApi
internal class AttendanceNetwork : BaseNetwork(), IAttendanceNetwork {

    private val client: HttpClient = HttpClient(defaultHttpEngine()) {
        install(ContentNegotiation) {
            // ignoreUnknownKeys tolerates extra reply fields, encodeDefaults writes default-valued
            // request fields instead of omitting them, and isLenient false rejects non-standard
            // JSON.
            json(Json { ignoreUnknownKeys = true; encodeDefaults = true; isLenient = false })
        }
        install(HttpTimeout) {
            // restApiTimeout is multiplied by 1000, so it is read as seconds: a value of 30 gives
            // a 30000 ms limit, the same as the socket limit below, while connecting has a fixed
            // 30 s.
            requestTimeoutMillis = SeldaroConfig.shared().restApiTimeout * 1000
            connectTimeoutMillis = 30_000
            socketTimeoutMillis = SeldaroConfig.shared().restApiTimeout * 1000
        }
        // With expectSuccess off, non-2xx replies do not throw, so their bodies reach the manual
        // status check below.
        expectSuccess = false
    }

    // POST /api/attendance/retrieve with a fresh idempotency key; the reply is read,
    // decoded and mapped to API errors on failure, then the envelope is unwrapped.
    override suspend fun retrieveAsync(request: RetrieveAttendanceRequest): Result<List<Attendance>> {
        val op = "/retrieve"
        val fn = "retrieve"
        // Generated inside the call, so every invocation sends a different key.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "AttendanceNetwork"
        // The body is read as a raw string, so decoding uses decoder rather than the
        // ContentNegotiation Json above.
        val json = decoder
        val response: Result<RetrieveAttendanceResponse> = try {
            val httpResponse: HttpResponse = client.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/attendance", op)
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = httpResponse.status.value
            // A failure from reading the capped body is passed through unchanged by onFailure.
            readCappedResponseBody(httpResponse, tag, fn).fold<Result<RetrieveAttendanceResponse>, String>(
                onSuccess = { body ->
                    if (!httpResponse.status.isSuccess()) {
                        SeldaroLogger.e(tag, "$fn: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(tag, "$fn: blank response body")
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", httpCode)
                        )
                    } else {
                        try {
                            val decoded = json.decodeFromString(RetrieveAttendanceResponse.serializer(), body)
                            SeldaroLogger.d(tag, "$fn: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(tag, "$fn: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    "decode_error",
                                    "Response could not be decoded: ${e.message}",
                                    httpCode
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            // Rethrown before the Throwable catch below could swallow coroutine cancellation.
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, tag, fn))
        } catch (e: HttpRequestTimeoutException) {
            // Ktor's timeout exception derives from IOException, so this branch must precede that
            // one to keep timeouts as ApiError.Timeout.
            SeldaroLogger.e(tag, "$fn timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$fn I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            // Any other throwable is reported as a Network error with itself as cause.
            SeldaroLogger.e(tag, "$fn failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // Runs for success and failure alike; the lambdas tell unwrapEnvelope where the envelope
        // keeps its code, message and data.
        return unwrapEnvelope(
            response,
            "AttendanceNetwork",
            "retrieve",
            { it.code },
            { it.message },
            { it.data }
        )
    }
}
