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
class AttendanceNetwork(private val client: HttpClient) : BaseNetwork(), IAttendanceNetwork {

    override suspend fun updateAsync(request: UpdateAttendanceRequest): Result<Attendance> {
        val tag = "AttendanceNetwork"
        val method = "update"
        // One key per call, so a retry of this same request is not deduplicated against a later,
        // separate update.
        val idempotencyKey = IdempotencyKey.fresh()
        val json = decoder

        val result: Result<UpdateAttendanceResponse> = try {
            val response = client.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/attendance", "/update")
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            // A failure while reading the body is passed on unchanged
            readCappedResponseBody(response, tag, method).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(tag, "$method: blank response body")
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", httpCode)
                        )
                    } else {
                        try {
                            val decoded = json.decodeFromString(UpdateAttendanceResponse.serializer(), body)
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // Rethrown before the generic Exception catch so cancellation is never
                            // reported as a decode failure.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    "decode_error",
                                    "Response could not be decoded: ${e.message}",
                                    httpCode,
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            // A cancelled coroutine must propagate its cancellation; catching it below as
            // Throwable would turn a cancel into an ApiError.Network result.
            throw e
        } catch (e: ResponseException) {
            // Ktor throws ResponseException only when response validation is enabled; such errors
            // are mapped here instead of in the body branch.
            Result.failure(apiErrorForResponseException(e, tag, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }

        // The transport result is reduced to Attendance here; a failure above passes through,
        // while a decoded body still goes through the envelope's status and message check.
        return unwrapEnvelope(
            result,
            "AttendanceNetwork",
            "update",
            { it.status },
            { it.message },
            { it.data },
        )
    }

}
