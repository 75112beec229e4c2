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

@InternalSeldaroApi
public class AttendanceNetwork internal constructor(
    private val client: HttpClient
) : BaseNetwork(), IAttendanceNetwork {

    public companion object {
        const val TAG = "AttendanceNetwork"
        const val BASE_PATH = "/api/attendance"

        const val BULK_MARK_ROUTE = "/bulk-mark"
    }

    override suspend fun bulkMarkAsync(request: BulkMarkAttendanceRequest): Result<List<Attendance>> {
        val path = BULK_MARK_ROUTE
        val operation = "bulkMark"
        // A fresh key is generated per call, so each invocation of bulkMarkAsync is a distinct
        // request to the server; only a retry that reuses this key would be recognised as the same
        // operation.
        val idempotencyKey = IdempotencyKey.fresh()
        val json = this.decoder
        val result: Result<BulkMarkResponse> = try {
            val response = this.client.post(SeldaroConfig.shared().getRestApiEndPointFor(BASE_PATH, path)) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            readCappedResponseBody(response, TAG, operation).fold(
                onSuccess = { body ->
                    when {
                        // The status is checked only after the body is read, so an HTTP error
                        // still carries its body into apiErrorForErrorBody.
                        !response.status.isSuccess() -> {
                            SeldaroLogger.e(TAG, "$operation: HTTP error ($httpCode)")
                            Result.failure(apiErrorForErrorBody(httpCode, body))
                        }
                        // A 2xx with a blank body is reported as a server failure rather than
                        // handed to the decoder, keeping "empty_response" distinct from
                        // "decode_error".
                        body.isBlank() -> {
                            SeldaroLogger.e(TAG, "$operation: blank response body")
                            Result.failure(
                                ApiError.Server("empty_response", "Server returned empty response", httpCode)
                            )
                        }
                        else -> try {
                            val decoded = json.decodeFromString(BulkMarkResponse.serializer(), body)
                            SeldaroLogger.d(TAG, "$operation: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "$operation: 2xx body failed to decode: ${e.message}", e)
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
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the broader catches so coroutine cancellation
            // propagates; otherwise the final Throwable branch would turn it into an
            // ApiError.Network failure.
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
        // The envelope's status, message and data are unwrapped here, so callers receive the
        // attendance list rather than the BulkMarkResponse wrapper.
        return result.unwrapEnvelope(
            "AttendanceNetwork",
            "bulkMark",
            { it.status },
            { it.message },
            { it.data },
        )
    }

}
