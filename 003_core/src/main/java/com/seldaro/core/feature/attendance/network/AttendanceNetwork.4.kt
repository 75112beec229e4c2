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
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException

@InternalSeldaroApi
class AttendanceNetwork(private val client: HttpClient) : BaseNetwork(), IAttendanceNetwork {

    override suspend fun checkOutAsync(request: CheckOutRequest): Result<Attendance> {
        val endPoint = "/check-out"
        val tag = "AttendanceNetwork"
        val op = "checkOut"
        // A new key is generated on every call, so a retry through this method is sent as a new
        // request rather than a repeat of the earlier one.
        val idempotencyKey = IdempotencyKey.fresh()
        val json = decoder
        val result: Result<CheckOutResponse> = try {
            val response: HttpResponse =
                client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/attendance", endPoint)) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
            val httpCode = response.status.value
            val bodyResult = readCappedResponseBody(response, tag, op)
            val bodyError = bodyResult.exceptionOrNull()
            // A body that could not be read fails the call before the status is looked at, even
            // for a non-2xx answer.
            if (bodyError != null) {
                Result.failure(bodyError)
            } else {
                val body = bodyResult.getOrThrow()
                when {
                    !response.status.isSuccess() -> {
                        SeldaroLogger.e(tag, "$op: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    }
                    // Checked only after the status, so an error response with an empty body still
                    // goes through apiErrorForErrorBody.
                    body.isBlank() -> {
                        SeldaroLogger.e(tag, "$op: blank response body")
                        Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                    }
                    else -> try {
                        val decoded = json.decodeFromString(CheckOutResponse.serializer(), body)
                        SeldaroLogger.d(tag, "$op: success")
                        Result.success(decoded)
                    } catch (e: CancellationException) {
                        // Rethrown so cancelling the calling coroutine is never turned into a
                        // Result failure by the broad Exception catch below.
                        throw e
                    } catch (e: Exception) {
                        // A 2xx answer whose body does not parse is reported as a server error
                        SeldaroLogger.e(tag, "$op: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(
                            ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode)
                        )
                    }
                }
            }
        } catch (e: CancellationException) {
            // Caught before the Throwable fallback, otherwise a cancelled caller would get a
            // Network failure and keep running.
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, tag, op))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$op timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$op I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$op failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // The decoded envelope's status, message and attendance are handed on, so a 2xx answer can
        // still end as a failure here.
        return unwrapEnvelope(result, "AttendanceNetwork", "checkOut", { it.status }, { it.message }, { it.attendance })
    }

}
