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
 * Program REST calls. The list request posts the request to the list endpoint
 * and turns the response, or any failure, into a Result.
 */
@InternalSeldaroApi
public class ProgramNetwork : BaseNetwork(), IProgramNetwork {

    /**
     * Never throws for request or decode failures; all of them come back as Result.failure,
     * usually carrying an ApiError.
     */
    override suspend fun listAsync(request: ListProgramRequest): Result<ProgramListResponse> {
        // A fresh idempotency key is minted before the network call.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag = "ProgramNetwork"
        val method = "list"
        val json = getDecoder()

        // Every path inside yields a Result; only cancellation is thrown out of this block.
        val raw = run {
            try {
                val client = seldaroClient
                // The endpoint is resolved from the shared config on each call, so config changes
                // apply to the next request.
                val endpoint = SeldaroConfig.shared().getRestApiEndPointFor("/api/program/", "list")
                val response: HttpResponse = client.post(endpoint) {
                    contentType(ContentType.Application.Json)
                    setBody(request)
                    // The key is fixed for this call; each listAsync invocation sends a different
                    // key.
                    header("Idempotency-Key", idempotencyKey)
                }
                val httpCode = response.status.value
                // The body is read before the status check so that error responses can still be
                // mapped from their body content.
                val bodyResult = response.readCappedResponseBody(tag, method)
                bodyResult.exceptionOrNull()?.let {
                    // return@run leaves only the run block, so a body-read failure still passes
                    // through failOnErrorEnvelope below.
                    return@run Result.failure<ProgramListResponse>(it)
                }
                val bodyContent = bodyResult.getOrThrow()
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                    Result.failure<ProgramListResponse>(apiErrorForErrorBody(httpCode, bodyContent))
                } else {
                    // An empty or whitespace-only 2xx body gets its own empty_response code
                    // instead of falling into the decode_error path.
                    if (bodyContent.isBlank()) {
                        SeldaroLogger.e(tag, "$method: blank response body")
                        Result.failure<ProgramListResponse>(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpCode = httpCode,
                            ),
                        )
                    } else {
                        try {
                            // Decode to the binding's concrete response class.
                            val decoded = json.decodeFromString(
                                deserializer = ProgramListResponse.serializer(),
                                string = bodyContent,
                            )
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(decoded)
                        } catch (ce: CancellationException) {
                            // Must precede the Exception catch; otherwise a cancellation during
                            // decoding would be reported as decode_error instead of propagating.
                            throw ce
                        } catch (ex: Exception) {
                            // A successful 2xx whose body won't decode is a server/contract bug.
                            SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${ex.message}", ex)
                            Result.failure<ProgramListResponse>(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${ex.message}",
                                    httpCode = httpCode,
                                ),
                            )
                        }
                    }
                }
            } catch (ce: CancellationException) {
                // Structured concurrency: never swallowed.
                throw ce
            } catch (e: ResponseException) {
                // Ktor non-success response (expectSuccess).
                Result.failure<ProgramListResponse>(apiErrorForResponseException(e, tag, method))
            } catch (e: HttpRequestTimeoutException) {
                // In Ktor this exception is an IOException, so this catch must stay ahead of the
                // IOException catch or timeouts would be reported as plain network errors.
                SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
                Result.failure<ProgramListResponse>(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
            } catch (e: java.io.IOException) {
                SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
                // A missing exception message falls back to a fixed text so the ApiError message
                // is never null.
                Result.failure<ProgramListResponse>(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
            } catch (e: Throwable) {
                SeldaroLogger.e(tag, "$method failed: ${e.message}", e)
                Result.failure<ProgramListResponse>(ApiError.Network(code = "network_error", message = e.message ?: "Network request failed", cause = e))
            }
        }
        // Turn an error envelope in a decoded response into a failure.
        return raw.failOnErrorEnvelope(
            tag = "ProgramNetwork",
            method = method,
            successMessage = { it.message },
            failMessage = { it.error ?: "Request failed" },
        )
    }
}
