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
import kotlinx.serialization.json.Json
import java.io.IOException
import java.util.concurrent.CancellationException

@InternalSeldaroApi
class ChecklistNetwork(
    private val client: HttpClient,
) {
    private val json = buildJson()

    suspend fun listAsync(gatheringId: String): Result<ChecklistListResponse> {
        val method = "list"
        // One key is made per call, so a retry of the same request only reuses it within this
        // call.
        val idempotencyKey = IdempotencyKey.fresh()
        // Every failure is turned into an ApiError inside the Result; only cancellation propagates.
        val result: Result<ChecklistListResponse> = try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/checklist", "/list")

            val response = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(ChecklistListRequest(gatheringId = gatheringId))
            }
            val httpCode = response.status.value
            readCappedResponseBody(response, TAG, method).fold(
                onSuccess = { body ->
                    when {
                        // A non-2xx status is checked before the body is decoded, so an error body
                        // is never read as a ChecklistListResponse.
                        !response.status.isSuccess() -> {
                            SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                            Result.failure(apiErrorForErrorBody(httpCode, body))
                        }
                        // A blank 2xx body is reported as empty_response instead of being passed
                        // to the decoder.
                        body.isBlank() -> {
                            SeldaroLogger.e(TAG, "$method: blank response body")
                            Result.failure(
                                ApiError.Server("empty_response", "Server returned empty response", httpCode)
                            )
                        }
                        else -> try {
                            val decoded = json.decodeFromString<ChecklistListResponse>(body)
                            SeldaroLogger.d(TAG, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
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
            // Cancellation is rethrown before the broader catches below so coroutine cancellation
            // is never turned into an ApiError, which would stop the caller from being cancelled.
            throw e
        } catch (e: ResponseException) {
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

        // A 2xx body that decoded can still carry an error envelope; this check uses the
        // response's success flag and error field, so a decoded Result is not yet final.
        return result.failOnErrorEnvelope(TAG, "list", { it.success }, { it.error })
    }

    companion object {
        private const val TAG = "ChecklistNetwork"

        private fun buildJson() = kotlinx.serialization.json.Json {
            ignoreUnknownKeys = true
            // Unknown fields are ignored and lenient parsing is on, so extra or loosely formatted
            // server fields do not fail decoding; explicitNulls off lets absent fields take their
            // defaults.
            isLenient = true
            explicitNulls = false
            encodeDefaults = true
        }
    }
}
