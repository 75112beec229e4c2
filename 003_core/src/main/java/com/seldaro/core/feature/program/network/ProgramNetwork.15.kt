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
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess

import java.io.IOException
import java.util.concurrent.CancellationException

@InternalSeldaroApi
class ProgramNetwork : BaseNetwork(), IProgramNetwork {

    override suspend fun leaderboardAsync(request: LeaderboardRequest): Result<ProgramLeaderboardResponse> {
        // One key per call, sent with this single post; a repeat call gets a new key.
        val idemKey = IdempotencyKey.fresh()
        val tag = "ProgramNetwork"
        val method = "leaderboard"
        val json = decoder
        val result: Result<ProgramLeaderboardResponse> = run {
            try {
                val response = seldaroClient.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/program/", "leaderboard")) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idemKey)
                    setBody(request)
                }
                val code = response.status.value
                // A failure while reading the body is returned as is, without going through the handlers below.
                val body = readCappedResponseBody(response, tag, method).getOrElse { return@run Result.failure(it) }
                // Error statuses are mapped from the body first, so a blank or non-JSON error body
                // still fails with its HTTP code.
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(tag, "$method: HTTP error ($code)")
                    Result.failure(apiErrorForErrorBody(code, body))
                } else if (body.isBlank()) {
                    SeldaroLogger.e(tag, "$method: blank response body")
                    Result.failure(ApiError.Server("empty_response", "Server returned empty response", code))
                } else {
                    try {
                        val decoded = json.decodeFromString<ProgramLeaderboardResponse>(body)
                        SeldaroLogger.d(tag, "$method: success")
                        Result.success(decoded)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", code))
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: ResponseException) {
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
        }
        // A 2xx reply that decodes can still carry an error envelope; errorCode and errorMessage
        // feed failOnErrorEnvelope, which sees every result, failures included.
        return result.failOnErrorEnvelope("ProgramNetwork", "leaderboard", { it.errorCode }, { it.errorMessage })
    }

}
