/*
 * Provides the program feature's REST calls. Four GET methods pass a log label, a response
 * serializer and a path lambda from ProgramEndpoints to the inherited callGet. saveStepsAsync
 * builds its own POST with an Idempotency-Key header, reads a size-capped body and maps the HTTP
 * status, the body contents and any thrown exception to a Result. Its result then goes through
 * failOnErrorEnvelope, with lambdas that pull code and message from the decoded response.
 */
package com.seldaro.core.feature.program.network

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
import com.seldaro.core.network.rest.seldaroClient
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

/**
 * Network layer for the program feature.
 *
 * `saveStepsAsync` is a POST with an Idempotency-Key header; its response
 * body is decoded into [ProgramStepListResponse] with the shared decoder.
 *
 * All calls return a Result.
 */
@InternalSeldaroApi
internal class ProgramNetwork : BaseNetwork(), IProgramNetwork {

    // ====================== Program list ======================

    override suspend fun getPrograms_ww9A5_s(request: ProgramsRequest): Result<ProgramListResponse> =
        callGet(
            method = "getPrograms",
            deserializer = ProgramListResponse.serializer(),
            buildPath = { ProgramEndpoints.programs(request) }
        )

    // ====================== Single program ======================

    override suspend fun getProgram_ww9A5_s(request: ProgramRequest): Result<ProgramResponse> =
        callGet(
            method = "getProgram",
            deserializer = ProgramResponse.serializer(),
            buildPath = { ProgramEndpoints.program(request) }
        )

    // ====================== Program days plan ======================

    override suspend fun getProgramSteps_ww9A5_s(request: ProgramStepsRequest): Result<ProgramStepsResponse> =
        callGet(
            method = "getProgramSteps",
            deserializer = ProgramStepsResponse.serializer(),
            buildPath = { ProgramEndpoints.programSteps(request) }
        )

    // ====================== Step catalog ======================

    override suspend fun getSteps_ww9A5_s(request: ProgramStepsRequest): Result<ProgramStepsResponse> =
        callGet(
            method = "getSteps",
            deserializer = ProgramStepsResponse.serializer(),
            buildPath = { ProgramEndpoints.steps(request) }
        )

    // ====================== Save steps (POST, Idempotency-Key) ======================

    override suspend fun saveStepsAsync(
        request: SaveStepsRequest
    ): Result<ProgramStepListResponse> {
        // Fresh key per call.
        val idempotencyKey = IdempotencyKey.fresh()
        // The labelled run block lets each early failure exit with return@outcome, so every
        // outcome, success or failure, still reaches failOnErrorEnvelope below instead of leaving
        // the function directly.
        val outcome: Result<ProgramStepListResponse> = run outcome@{
            try {
                // The key is generated once before this request, so it is fixed for this single
                // POST.
                val httpResponse: HttpResponse = seldaroClient.post(
                    SeldaroConfig.shared().getRestApiEndPointFor("/api/program/", "steps/save")
                ) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
                // The status is captured once because it is attached to every ApiError built
                // below, including those for 2xx bodies that are blank or cannot be decoded.
                val statusCode: Int = httpResponse.status.value
                // Bounded read of the response body.
                val result = httpResponse.readCappedResponseBody("ProgramNetwork", "saveSteps")
                // A failed capped read returns its own failure before the status is checked, so
                // even a non-2xx response reports the read error rather than an HTTP error.
                val responseString: String = result.getOrElse { return@outcome Result.failure(it) }

                // Non-2xx status → ApiError from the error body.
                if (!httpResponse.status.isSuccess()) {
                    SeldaroLogger.e("ProgramNetwork", "saveSteps: HTTP error ($statusCode)")
                    // Non-2xx responses never reach the decoder; the raw body text and the status
                    // code go to apiErrorForErrorBody.
                    return@outcome Result.failure(apiErrorForErrorBody(statusCode, responseString))
                }

                // 2xx → body must be non-blank.
                if (responseString.isBlank()) {
                    // isBlank also matches whitespace-only text, so a 200 with a body of only
                    // spaces ends here as empty_response with httpCode 200.
                    SeldaroLogger.e("ProgramNetwork", "saveSteps: blank response body")
                    return@outcome Result.failure(
                        ApiError.Server(
                            code = "empty_response",
                            message = "Server returned empty response",
                            httpCode = statusCode
                        )
                    )
                }

                // Decode failures are caught here so they become decode_error with the 2xx status,
                // rather than reaching the outer Throwable catch, which would label them
                // network_error.
                val decoded: ProgramStepListResponse = try {
                    decoder.decodeFromString(ProgramStepListResponse.serializer(), responseString)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the generic Exception catch below does not
                    // swallow coroutine cancellation.
                    throw e
                } catch (e: Exception) {
                    SeldaroLogger.e("ProgramNetwork", "saveSteps: 2xx body failed to decode: ${e.message}", e)
                    return@outcome Result.failure(
                        ApiError.Server(
                            code = "decode_error",
                            message = "Response could not be decoded: ${e.message}",
                            httpCode = statusCode
                        )
                    )
                }
                SeldaroLogger.d("ProgramNetwork", "saveSteps: success")
                // A success here can still become a failure later, if failOnErrorEnvelope finds an
                // error code or message in the decoded body.
                Result.success(decoded)
            } catch (e: CancellationException) {
                // The same rethrow rule covers the post call and the body read.
                throw e
            } catch (e: ResponseException) {
                // If the client throws a ResponseException for the status, the shared helper maps
                // it, and the non-2xx branch above never runs.
                Result.failure(e.apiErrorForResponseException("ProgramNetwork", "saveSteps"))
            } catch (e: HttpRequestTimeoutException) {
                // This catch comes before the IOException catch, so a timeout that is also an
                // IOException is still reported as ApiError.Timeout.
                SeldaroLogger.e("ProgramNetwork", "saveSteps timed out: ${e.message}", e)
                Result.failure(
                    ApiError.Timeout(message = e.message ?: "Request timed out", cause = e)
                )
            } catch (e: IOException) {
                // Connection and stream failures that are not timeouts become network_error, with
                // a fallback message when the exception has none.
                SeldaroLogger.e("ProgramNetwork", "saveSteps I/O error: ${e.message}", e)
                Result.failure(
                    ApiError.Network("network_error", e.message ?: "Network I/O error", e)
                )
            } catch (e: Throwable) {
                // Catching Throwable means any other failure, including an Error, becomes a
                // generic network_error Result instead of propagating.
                SeldaroLogger.e("ProgramNetwork", "saveSteps failed: ${e.message}", e)
                Result.failure(
                    ApiError.Network("network_error", e.message ?: "Network request failed", e)
                )
            }
        }
        // Shared helper that checks the decoded envelope for an error.
        return outcome.failOnErrorEnvelope(
            "ProgramNetwork",
            "saveSteps",
            { it.code },
            { it.message }
        )
    }
}
