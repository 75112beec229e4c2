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
    private val json: Json,
) {
    /**
     * Creates a new checklist item in the gathering backend.
     *
     * Each call sends a fresh value in the `Idempotency-Key` header. HTTP, decode,
     * timeout and I/O failures are turned into a failed [Result] carrying an [ApiError].
     */
    suspend fun createAsync(request: CreateChecklistItemRequest): Result<ChecklistItemResponse> {
        val tag = "ChecklistNetwork"
        val methodName = "create"
        // The key is made once per call, so a second call to this method is a separate create with
        // a different key.
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<ChecklistItemResponse> = try {
            val response = client.post(
                SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/checklist", "/create")
            ) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            // The body is read before the status is checked so that error responses can still be
            // mapped from their body; a failed read wins over any HTTP status.
            val bodyResult = readCappedResponseBody(response, tag, methodName)
            val readError = bodyResult.exceptionOrNull()
            if (readError != null) {
                Result.failure(readError)
            } else {
                val body = bodyResult.getOrThrow()
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(tag, "$methodName: HTTP error ($httpCode)")
                    Result.failure(apiErrorForErrorBody(httpCode, body))
                } else if (body.isBlank()) {
                    SeldaroLogger.e(tag, "$methodName: blank response body")
                    Result.failure(
                        ApiError.Server("empty_response", "Server returned empty response", httpCode)
                    )
                } else {
                    try {
                        val decoded = json.decodeFromString<ChecklistItemResponse>(body)
                        SeldaroLogger.d(tag, "$methodName: success")
                        Result.success(decoded)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        SeldaroLogger.e(tag, "$methodName: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(
                            ApiError.Server(
                                "decode_error",
                                "Response could not be decoded: ${e.message}",
                                httpCode,
                            )
                        )
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, tag, methodName))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$methodName timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$methodName I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$methodName failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // Every outcome, success or failure, goes through the error-envelope check; the lambdas
        // only build the text that is logged.
        return result.failOnErrorEnvelope(
            "ChecklistNetwork", "create",
            { "Data: ${it.data} | Message: ${it.message}" },
            { "ChecklistItemId: ${it.data?.checklistItemId} | Status: ${it.data?.status}" },
        )
    }

}
