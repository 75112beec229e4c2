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

    // Posts the regularize request and maps every failure to an ApiError result.
    override suspend fun regularizeAsync(request: RegularizeAttendanceRequest): Result<Attendance> {
        val tag = "AttendanceNetwork"
        val method = "regularize"
        // One key per call, created before the request; a caller retrying the whole method gets a
        // new key, so deduplication covers only the single request sent here.
        val key = IdempotencyKey.fresh()
        val json = decoder
        // Only a decoded 2xx envelope reaches unwrapEnvelope as success; its code, message and
        // data fields are read through the selectors below.
        return unwrapEnvelope<RegularizeAttendanceResponse, Attendance>(
            envelope = try {
                val url = SeldaroConfig.shared().getRestApiEndPointFor(AttendancePath, "/regularize")
                val response: HttpResponse = client.post(url) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", key)
                    setBody(request)
                }
                val statusCode = response.status.value
                readCappedResponseBody(response, tag, method).fold(
                    onSuccess = { raw ->
                        if (!response.status.isSuccess()) {
                            SeldaroLogger.e(tag, "$method: HTTP error ($statusCode)")
                            Result.failure(apiErrorForErrorBody(statusCode, raw))
                        } else if (raw.isBlank()) {
                            SeldaroLogger.e(tag, "$method: blank response body")
                            Result.failure(ApiError.Server(code = "empty_response", message = "Server returned empty response", httpCode = statusCode))
                        } else {
                            try {
                                val decoded = json.decodeFromString(RegularizeAttendanceResponse.serializer(), raw)
                                SeldaroLogger.d(tag, "$method: success")
                                Result.success(decoded)
                            } catch (cancellation: CancellationException) {
                                // The decode catch takes any Exception, so cancellation must be
                                // rethrown here or it would be reported as a decode_error.
                                throw cancellation
                            } catch (decodeError: Exception) {
                                SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${decodeError.message}", decodeError)
                                Result.failure(ApiError.Server(code = "decode_error", message = "Response could not be decoded: ${decodeError.message}", httpCode = statusCode))
                            }
                        }
                    },
                    onFailure = { Result.failure(it) },
                )
            } catch (cancellation: CancellationException) {
                // Cancellation is rethrown before the Throwable catch below, so a cancelled
                // coroutine stops instead of turning into an ApiError.Network result.
                throw cancellation
            } catch (e: ResponseException) {
                Result.failure(apiErrorForResponseException(e, tag, method))
            } catch (e: HttpRequestTimeoutException) {
                SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
                Result.failure(ApiError.Timeout(cause = e, message = e.message ?: "Request timed out"))
            } catch (e: IOException) {
                SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
                Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
            } catch (t: Throwable) {
                SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
                Result.failure(ApiError.Network(code = "network_error", message = t.message ?: "Network request failed", cause = t))
            },
            tag = tag,
            operation = method,
            codeOf = { it.code },
            messageOf = { it.message },
            dataOf = { it.data },
        )
    }

    companion object {
        private const val AttendancePath = "/api/attendance"
    }
}
