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
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.execute
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess

import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Attendance REST calls. Every outcome, success or failure, is passed through
 * the shared envelope unwrap to produce the typed result.
 */
@InternalSeldaroApi
class AttendanceNetwork(
    private val client: HttpClient,
) : BaseNetwork(), IAttendanceNetwork {

    override suspend fun createAsync(request: CreateAttendanceRequest): Result<Attendance> {
        val operation = "create"
        val url = SeldaroConfig.shared()
            .getRestApiEndPointFor("/api/attendance", "/create")
        // One key per call, created outside the request builder, so the same key travels with this
        // request; a new call to createAsync always gets a new key.
        val key = IdempotencyKey.fresh()

        val result: Result<CreateAttendanceResponse> = run {
            try {
                val response: HttpResponse = client.preparePost(url) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", key)
                    setBody(request)
                }.execute()
                val status = response.status.value
                // A body that cannot be read, for example one over the cap, ends the call with
                // that read failure before the status is looked at.
                val body = readCappedResponseBody(response, TAG, operation).getOrElse {
                    return@run Result.failure(it)
                }
                // Non-2xx bodies are mapped to an ApiError from the error body, not decoded as
                // CreateAttendanceResponse.
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(TAG, "$operation: HTTP error ($status)")
                    return@run Result.failure(apiErrorForErrorBody(status, body))
                }
                // A 2xx with a blank body is a Server error carrying the real status, so an empty
                // 200 still reports 200.
                if (body.isBlank()) {
                    SeldaroLogger.e(TAG, "$operation: blank response body")
                    return@run Result.failure(
                        ApiError.Server("empty_response", "Server returned empty response", status),
                    )
                }
                val payload = try {
                    decoder.decodeFromString(CreateAttendanceResponse.serializer(), body)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    SeldaroLogger.e(TAG, "$operation: 2xx body failed to decode: ${e.message}", e)
                    return@run Result.failure(
                        ApiError.Server(
                            "decode_error",
                            "Response could not be decoded: ${e.message}",
                            status,
                        ),
                    )
                }
                SeldaroLogger.d(TAG, "$operation: success")
                Result.success(payload)
            } catch (e: CancellationException) {
                throw e
            } catch (e: ResponseException) {
                Result.failure(apiErrorForResponseException(e, TAG, operation))
            } catch (e: HttpRequestTimeoutException) {
                SeldaroLogger.e(TAG, "$operation timed out: ${e.message}", e)
                Result.failure(
                    ApiError.Timeout(message = e.message ?: "Request timed out", cause = e),
                )
            } catch (e: IOException) {
                SeldaroLogger.e(TAG, "$operation I/O error: ${e.message}", e)
                Result.failure(
                    ApiError.Network("network_error", message = e.message ?: "Network I/O error", cause = e),
                )
            } catch (t: Throwable) {
                SeldaroLogger.e(TAG, "$operation failed: ${t.message}", t)
                Result.failure(
                    ApiError.Network("network_error", message = t.message ?: "Network request failed", cause = t),
                )
            }
        }

        // Failures pass through unchanged in kind; a decoded payload is split into code, message
        // and data by the shared envelope unwrap.
        return result.unwrapEnvelope(
            TAG,
            operation,
            { it.code },
            { it.message },
            { it.data },
        )
    }

    companion object {
        private const val TAG = "AttendanceNetwork"
    }
}
