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
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.serialization.decodeFromString

@InternalSeldaroApi
internal class AttendanceNetwork(
    private val client: HttpClient,
) : BaseNetwork(), IAttendanceNetwork {
    companion object {
        private const val TAG = "AttendanceNetwork"
        private const val BASE = "/api/attendance"
    }

    override suspend fun teamAttendanceAsync(
        request: TeamAttendanceRequest,
    ): Result<List<Attendance>> {
        val operation = "teamAttendance"
        // A new key is generated on every call, so a caller retrying this method sends a different
        // key each time.
        val idempotencyKey = IdempotencyKey.fresh()
        val json = decoder
        val result: Result<TeamAttendanceResponse> = try {
            val response = client.post(SeldaroConfig.shared().getRestApiEndPointFor(BASE, "/team-attendance")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            // A non-2xx status is checked only after the body is read, so the error body is
            // available to apiErrorForErrorBody; a failed read passes its failure through
            // unchanged.
            readCappedResponseBody(response, TAG, operation).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "$operation: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "$operation: blank response body")
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", httpCode),
                        )
                    } else {
                        try {
                            val decoded = json.decodeFromString<TeamAttendanceResponse>(body)
                            SeldaroLogger.d(TAG, "$operation: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // Coroutine cancellation must propagate rather than be reported as a
                            // decode failure, so it is rethrown before the generic Exception
                            // handler.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "$operation: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    "decode_error",
                                    "Response could not be decoded: ${e.message}",
                                    httpCode,
                                ),
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            // Rethrown first so a cancelled coroutine is never mapped to ApiError.Network by the
            // Throwable branch below.
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, operation))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$operation timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$operation I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "$operation failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // Status, message and data are pulled from the decoded envelope; failures from above are
        // expected to pass through as they are.
        return result.unwrapEnvelope(
            TAG,
            operation,
            { it.status },
            { it.message },
            { it.data },
        )
    }

}
