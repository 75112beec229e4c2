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
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.Result

@InternalSeldaroApi
public class EducationNetwork(
    private val client: HttpClient,
) : BaseNetwork(),
    IEducationNetwork {
    private companion object {
        const val TAG = "EducationNetwork"
    }

    /**
     * Each call generates a new idempotency key, so a retry by calling this again is not
     * recognised as a repeat.
     */
    public override suspend fun createExamAsync(request: CreateExamRequest): Result<ExamResponse> {
        // Sent with the request so the server can recognise a repeated create
        val idempotencyKey = IdempotencyKey.fresh()
        val method = "createExam"
        val json = decoder
        // Every path ends in a Result; only cancellation escapes as an exception.
        val result: Result<ExamResponse> = try {
            val urlString = SeldaroConfig.shared().getRestApiEndPointFor("/api/exam/", "create")
            val response = client.post(urlString) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            // The body is read before the status check so an error response's body can be mapped
            // by apiErrorForErrorBody.
            readCappedResponseBody(response, TAG, method).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "$method: blank response body")
                        Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                    } else {
                        try {
                            val decoded = json.decodeFromString(ExamResponse.serializer(), body)
                            SeldaroLogger.d(TAG, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // Rethrown so a cancellation during decoding propagates instead of
                            // being reported as a decode_error.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    "decode_error",
                                    "Response could not be decoded: ${e.message}",
                                    httpCode,
                                ),
                            )
                        }
                    }
                },
                // A failed body read is passed on unchanged
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            // Rethrown before the broader catches below so coroutine cancellation is not turned
            // into an ApiError.Network result.
            throw e
        } catch (e: ResponseException) {
            // Must stay ahead of the Throwable catch, which would otherwise report HTTP status
            // failures as network_error.
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // Turns a 2xx response that carries an error envelope into a failure
        return result.failOnErrorEnvelope(
            TAG,
            "createExam",
            { it.errorCode },
            { it.errorMessage },
        )
    }
}
