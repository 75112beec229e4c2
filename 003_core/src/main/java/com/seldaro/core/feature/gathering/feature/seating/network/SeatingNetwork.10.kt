package com.seldaro.core.feature.gathering.feature.seating.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json
import java.io.IOException
import java.util.concurrent.CancellationException

@InternalSeldaroApi
internal class SeatingNetwork(
    private val client: HttpClient,
    private val json: Json
) {

    // Posts the unassignAttendee request to the seating endpoint, reads and decodes the reply,
    // maps every failure to an ApiError, and finally passes the outcome through the envelope check.
    suspend fun unassignAttendeeAsync(request: UnassignAttendeeRequest): Result<SeatingResponse> {
        // One key per call, created before the request, so the server can recognise a repeat of
        // this same unassign.
        val idempotencyKey = IdempotencyKey.fresh()
        val featureName = "SeatingNetwork"
        val funcName = "unassignAttendee"
        val result: Result<SeatingResponse> = run safeApiCall@{
            try {
                val response = client.preparePost(SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/seating", "/unassign")) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }.execute()

                val httpCode = response.status.value
                // The body is read before the status check so error replies can be mapped from
                // their body; a failed or over-cap read ends the call with that error.
                val bodyString = readCappedResponseBody(response, featureName, funcName).getOrElse { return@safeApiCall Result.failure(it) }

                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(featureName, "$funcName: HTTP error ($httpCode)")
                    return@safeApiCall Result.failure(apiErrorForErrorBody(httpCode, bodyString))
                }

                // An empty 2xx body is reported as "empty_response" rather than left to fail as a
                // decode error.
                if (bodyString.isBlank()) {
                    SeldaroLogger.e(featureName, "$funcName: blank response body")
                    return@safeApiCall Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                }

                val finalResult = try {
                    val parsedResp = json.decodeFromString(SeatingResponse.serializer(), bodyString)
                    SeldaroLogger.d(featureName, "$funcName: success")
                    Result.success(parsedResp)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    SeldaroLogger.e(featureName, "$funcName: 2xx body failed to decode: ${e.message}", e)
                    Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode))
                }
                finalResult
            } catch (e: CancellationException) {
                throw e
            } catch (e: ResponseException) {
                Result.failure(apiErrorForResponseException(e, featureName, funcName))
            } catch (e: HttpRequestTimeoutException) {
                SeldaroLogger.e(featureName, "$funcName timed out: ${e.message}", e)
                Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
            } catch (e: IOException) {
                SeldaroLogger.e(featureName, "$funcName I/O error: ${e.message}", e)
                Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
            } catch (e: Throwable) {
                SeldaroLogger.e(featureName, "$funcName failed: ${e.message}", e)
                Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
            }
        }
        // A 2xx reply that decoded cleanly can still become a failure here when the envelope
        // carries an error code; failures from above pass through.
        return result.failOnErrorEnvelope(
            feature = "SeatingNetwork",
            operation = "unassignAttendee",
            errorCode = { it.errorCode },
            description = { it.description }
        )
    }

}
