package com.seldaro.core.feature.attendance.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.unwrapEnvelope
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
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException

@InternalSeldaroApi
public class AttendanceNetwork(
    private val client: HttpClient,
) : BaseNetwork(), IAttendanceNetwork {

    override suspend fun statsAsync(request: AttendanceStatsRequest): Result<Map<String, Double>> {
        val endpoint = "/stats"
        val op = "stats"
        val tag = "AttendanceNetwork"

        // One key per call and per request, so the server can spot a duplicate delivery of this
        // exact post.
        val idempotencyKey = IdempotencyKey.fresh()
        val built: Result<AttendanceStatsResponse> = try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/attendance", endpoint)
            val response: HttpResponse = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            // The status code is kept for every error value built below, including decode failures
            // on a 2xx.
            val code = response.status.value
            // A failed body read is passed on as it is, without mapping.
            response.readCappedResponseBody(tag, op).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(tag, "$op: HTTP error ($code)")
                        Result.failure<AttendanceStatsResponse>(apiErrorForErrorBody(code, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(tag, "$op: blank response body")
                        Result.failure<AttendanceStatsResponse>(
                            ApiError.Server("empty_response", "Server returned empty response", code)
                        )
                    } else {
                        try {
                            // Decoding runs only for a 2xx reply with a non-blank body.
                            val decoded = decoder.decodeFromString(AttendanceStatsResponse.serializer(), body)
                            SeldaroLogger.d(tag, "$op: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            throw e   // structured concurrency — never swallow cancellation
                        } catch (e: Exception) {
                            SeldaroLogger.e(tag, "$op: 2xx body failed to decode: ${e.message}", e)
                            Result.failure<AttendanceStatsResponse>(
                                ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", code)
                            )
                        }
                    }
                },
                onFailure = { Result.failure<AttendanceStatsResponse>(it) },
            )
        } catch (error: CancellationException) {
            // This catch must stay before the Throwable branch, or cancellation would be turned
            // into a Network failure.
            throw error
        } catch (error: ResponseException) {
            // This is only reached if the client itself throws on non-2xx statuses; the status
            // check above covers the other case.
            Result.failure(apiErrorForResponseException(error, tag, op))
        } catch (error: HttpRequestTimeoutException) {
            // This branch sits before IOException so timeouts map to ApiError.Timeout instead of
            // ApiError.Network.
            SeldaroLogger.e(tag, "$op timed out: ${error.message}", error)
            Result.failure(ApiError.Timeout(message = error.message ?: "Request timed out", cause = error))
        } catch (error: IOException) {
            SeldaroLogger.e(tag, "$op I/O error: ${error.message}", error)
            Result.failure(ApiError.Network("network_error", error.message ?: "Network I/O error", error))
        } catch (error: Throwable) {
            SeldaroLogger.e(tag, "$op failed: ${error.message}", error)
            // Anything not matched above, Errors included, becomes a Network failure rather than
            // escaping the call.
            Result.failure(ApiError.Network("network_error", error.message ?: "Network request failed", error))
        }

        // The envelope's success, error and data fields are unwrapped into the final map result.
        return built.unwrapEnvelope("AttendanceNetwork", op, { it.success }, { it.error }, { it.data })
    }

}
