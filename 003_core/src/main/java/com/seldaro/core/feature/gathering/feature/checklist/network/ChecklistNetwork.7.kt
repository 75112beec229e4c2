package com.seldaro.core.feature.gathering.feature.checklist.network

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
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

@InternalSeldaroApi
class ChecklistNetwork(
    private val client: HttpClient,
    private val json: Json
) {
    suspend fun seedAsync(gatheringId: String): Result<ChecklistListResponse> {
        val method = "seed"
        val operationApiPath = "/seed"
        val body = ChecklistSeedRequest(gatheringId)
        // Fresh key per seed attempt.
        val idempotencyKey = IdempotencyKey.fresh()
        val outcome: Result<ChecklistListResponse> = try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/checklist", operationApiPath)
            val result = client.post(url) {
                contentType(ContentType.Application.Json)
                // The same key is sent for the whole attempt; a new call to seedAsync generates a
                // new key, so repeated calls are not deduplicated against each other.
                header("Idempotency-Key", idempotencyKey)
                setBody(body)
            }
            val httpCode = result.status.value
            // A read failure from the capped reader, such as an oversized body, is passed through
            // unchanged by onFailure.
            result.readCappedResponseBody("ChecklistNetwork", method).fold(
                onSuccess = { responseBody ->
                    if (!result.status.isSuccess()) {
                        SeldaroLogger.e("ChecklistNetwork", "$method: HTTP error ($httpCode)")
                        // The error body is read before the status is checked so the server's
                        // error details can shape the ApiError.
                        Result.failure(apiErrorForErrorBody(httpCode, responseBody))
                    } else if (responseBody.isBlank()) {
                        SeldaroLogger.e("ChecklistNetwork", "$method: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                httpStatus = httpCode
                            )
                        )
                    } else {
                        try {
                            val data = json.decodeFromString<ChecklistListResponse>(responseBody)
                            SeldaroLogger.d("ChecklistNetwork", "$method: success")
                            Result.success(data)
                        } catch (e: CancellationException) {
                            // Cancellation raised during decoding must escape; the generic
                            // Exception catch that follows would turn it into a decode_error
                            // failure.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e("ChecklistNetwork", "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${e.message}",
                                    httpStatus = httpCode
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            // Rethrown before the broader catches so coroutine cancellation propagates instead of
            // becoming an ApiError.Network result; the Throwable catch below would otherwise
            // swallow it.
            throw e
        } catch (e: ResponseException) {
            // Only reached if the client is configured to throw on non-2xx statuses; otherwise
            // those arrive through the isSuccess check above.
            Result.failure(apiErrorForResponseException(e, "ChecklistNetwork", method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e("ChecklistNetwork", "$method timed out: ${e.message}", e)
            Result.failure(
                ApiError.Timeout(
                    message = e.message ?: "Request timed out",
                    cause = e
                )
            )
        } catch (e: IOException) {
            SeldaroLogger.e("ChecklistNetwork", "$method I/O error: ${e.message}", e)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = e.message ?: "Network I/O error",
                    cause = e
                )
            )
        } catch (t: Throwable) {
            SeldaroLogger.e("ChecklistNetwork", "$method failed: ${t.message}", t)
            Result.failure(
                ApiError.Network(
                    code = "network_error",
                    message = t.message ?: "Network request failed",
                    cause = t
                )
            )
        }
        // A 2xx body that decoded cleanly can still carry success = false with an error payload;
        // this converts that envelope into a failure, so callers see success only when both
        // transport and envelope agree.
        return failOnErrorEnvelope(
            outcome,
            "ChecklistNetwork",
            "seed",
            { it.success },
            { it.error }
        )
    }

}
