package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

@InternalSeldaroApi
class GatheringNetwork(private val json: Json) {

    // ── POST /my/organizing → GatheringListResponse ───────────────────────────

    suspend fun myOrganizingAsync(): Result<GatheringListResponse> {
        // A failed body read is returned as-is, without the exception mapping below,
        // but still goes through the error-envelope check.
        val result: Result<GatheringListResponse> = run body@{
            try {
                val client = getClient()
                val response = client.post(route("/my/organizing")) {
                    contentType(ContentType.Application.Json)
                }
                val httpCode = response.status.value
                val raw = response.readCappedResponseBody(TAG, "myOrganizing").getOrElse {
                    return@body Result.failure(it)
                }
                when {
                    // Non-2xx statuses map from the body text, so the body is read before this
                    // branch for every status.
                    !response.status.isSuccess() -> {
                        SeldaroLogger.e(TAG, "myOrganizing: HTTP error (${httpCode})")
                        Result.failure(apiErrorForErrorBody(httpCode, raw))
                    }
                    // Checked only after the status check, so an empty error body still maps
                    // through apiErrorForErrorBody rather than empty_response.
                    raw.isBlank() -> {
                        SeldaroLogger.e(TAG, "myOrganizing: blank response body")
                        Result.failure(ApiError.Server(code = "empty_response", message = "Server returned empty response", statusCode = httpCode))
                    }
                    else -> try {
                        val parsed = json.decodeFromString(GatheringListResponse.serializer(), raw)
                        SeldaroLogger.d(TAG, "myOrganizing: success")
                        Result.success(parsed)
                    } catch (e: CancellationException) { throw e }
                    catch (e: Exception) {
                        SeldaroLogger.e(TAG, "myOrganizing: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(ApiError.Server(code = "decode_error", message = "Response could not be decoded: ${e.message}", statusCode = httpCode))
                    }
                }
            } catch (e: CancellationException) { throw e }
            catch (e: ResponseException) {
                Result.failure(apiErrorForResponseException(e, TAG, "myOrganizing"))
            }
            catch (e: HttpRequestTimeoutException) {
                SeldaroLogger.e(TAG, "myOrganizing timed out: ${e.message}", e)
                Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
            }
            catch (e: IOException) {
                SeldaroLogger.e(TAG, "myOrganizing I/O error: ${e.message}", e)
                Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
            }
            catch (t: Throwable) {
                SeldaroLogger.e(TAG, "myOrganizing failed: ${t.message}", t)
                Result.failure(ApiError.Network(code = "network_error", message = t.message ?: "Network request failed", cause = t))
            }
        }
        // The envelope check runs on every outcome, so a decoded 2xx body that still carries an
        // error object becomes a failure using its message and code.
        return result.failOnErrorEnvelope("GatheringNetwork", "myOrganizing", errorMessage = { it.error?.message }, errorCode = { it.error?.code })
    }

    internal companion object {
        const val TAG = "GatheringNetwork"
    }
}
