package com.seldaro.core.feature.education.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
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
class EducationNetwork(
    /**
     * The HTTP client used for requests. Override to supply a test or decorator client.
     */
    private val client: HttpClient = defaultClient
) : BaseNetwork(), IEducationNetwork {

    /**
     * Fetches a school's class timetable.
     *
     * Sends a `POST` to `/api/class/schedule` with a JSON body of [ClassRequest]
     * and decodes the reply into [ClassScheduleResponse].
     *
     * @return the decoded [ClassScheduleResponse] in a successful [Result], or a failed
     *   [Result] describing the cause (server, network, timeout, or decoding error).
     */
    override suspend fun getClassScheduleAsync(request: ClassRequest): Result<ClassScheduleResponse> {
        // A fresh key for this call, sent as the Idempotency-Key header.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "EducationNetwork"
        val method = "getClassSchedule"
        val json = decoder
        return try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/class/", "schedule")
            val response: HttpResponse = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val statusCode = response.status.value

            // Read the size-capped body before the success check so error bodies can be classified.
            val bodyResult = readCappedResponseBody(response, tag, method)
            // If the capped read fails, its failure is returned at once, through the same envelope
            // check as the normal path, before any status or blank-body handling.
            val body = bodyResult.getOrElse { return Result.failure<ClassScheduleResponse>(it).failOnErrorEnvelope("EducationNetwork", "getClassSchedule", { "EducationNetwork.getClassSchedule: HTTP + JSON envelope ok=true (code=${it.code})" }, { "EducationNetwork.getClassSchedule: HTTP + JSON envelope ok=false (code=${it.code})" }) }

            // The status is checked only after the body is read, so a non-2xx reply keeps its body
            // for classification.
            if (!response.status.isSuccess()) {
                // Non-2xx: classify the error by status code and body.
                SeldaroLogger.e(tag, "$method: HTTP error ($statusCode)")
                Result.failure(apiErrorForErrorBody(statusCode, body))
            } else if (body.isBlank()) {
                SeldaroLogger.e(tag, "$method: blank response body")
                Result.failure(ApiError.Server(
                    code = "empty_response",
                    message = "Server returned empty response",
                    httpCode = statusCode
                ))
            } else {
                try {
                    // The shared decoder is used, so how unknown or missing fields are treated
                    // depends on its configuration.
                    val parsed = json.decodeFromString(ClassScheduleResponse.serializer(), body)
                    SeldaroLogger.d(tag, "$method: success")
                    Result.success(parsed)
                } catch (e: CancellationException) {
                    // Rethrown so cancellation during decoding is not reported as a decode error
                    // by the Exception branch below.
                    throw e
                } catch (e: Exception) {
                    // A 2xx body that doesn't match the DTO: report a decode error with the
                    // specific parser message, don't mislabel it as an HTTP failure.
                    SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                    // The HTTP status is kept on the decode error, so callers can tell a bad 2xx
                    // payload apart from a failed request.
                    Result.failure(ApiError.Server(
                        code = "decode_error",
                        message = "Response could not be decoded: ${e.message}",
                        httpCode = statusCode
                    ))
                }
            }
        } catch (e: CancellationException) {
            // Rethrown ahead of the catch-all Throwable branch so coroutine cancellation
            // propagates instead of being turned into a failed Result.
            throw e
        } catch (e: ResponseException) {
            // Failed HTTP response thrown by the client; classified by the shared helper.
            Result.failure(apiErrorForResponseException(e, tag, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            // When the exception has no message, the fixed text "Request timed out" is used
            // instead.
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            // I/O failures (socket reset, connection refused, offline) are real network errors.
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
        } catch (t: Throwable) {
            // Anything else is reported as a network error.
            SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network(code = "network_error", message = t.message ?: "Network request failed", cause = t))
        }.failOnErrorEnvelope("EducationNetwork", "getClassSchedule", { "EducationNetwork.getClassSchedule: HTTP + JSON envelope ok=true (code=${it.code})" },
            { "EducationNetwork.getClassSchedule: HTTP + JSON envelope ok=false (code=${it.code})" })
    }

}
