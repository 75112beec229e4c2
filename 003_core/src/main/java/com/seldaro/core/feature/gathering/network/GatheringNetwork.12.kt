package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

@InternalSeldaroApi
class GatheringNetwork {

    companion object {
        private const val TAG = "GatheringNetwork"

        private const val HEADER_IDEMPOTENCY_KEY = "Idempotency-Key"
    }

    private val json: Json

    suspend fun inviteCoOrganizerAsync(request: InviteCoOrganizerRequest): Result<GatheringResponse> {
        // The key is made once, before the block, so every send inside this call carries the same
        // key. A new call always gets a new key, so only repeats within one call are deduplicated.
        val idempotencyKey = IdempotencyKey.fresh()
        return executeGatheringRequest("inviteCoOrganizer") {
            // Any exception thrown here, including one from a non-2xx status if the client is set
            // to throw on those, is turned into a failure by executeGatheringRequest.
            val response = getClient().request {
                method = HttpMethod.Post
                url(route("/coorganizers/invite"))
                contentType(ContentType.Application.Json)
                header(HEADER_IDEMPOTENCY_KEY, idempotencyKey)
                setBody(request)
            }
            val serverStatusCode = response.status.value
            // A body read failure returns straight from the block as a failure. The status code is
            // captured first so every branch below can report it.
            val body = readCappedResponseBody(response, TAG, "inviteCoOrganizer")
                .getOrElse { return@executeGatheringRequest Result.failure(it) }
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(TAG, "inviteCoOrganizer: HTTP error ($serverStatusCode)")
                Result.failure(apiErrorForErrorBody(serverStatusCode, body))
            } else if (body.isBlank()) {
                SeldaroLogger.e(TAG, "inviteCoOrganizer: blank response body")
                Result.failure(ApiError.Server(code = "empty_response", message = "Server returned empty response", statusCode = serverStatusCode))
            } else {
                try {
                    val parsed = json.decodeFromString<GatheringResponse>(body)
                    SeldaroLogger.d(TAG, "inviteCoOrganizer: success")
                    Result.success(parsed)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    SeldaroLogger.e(TAG, "inviteCoOrganizer: 2xx body failed to decode: ${e.message}", e)
                    Result.failure(
                        ApiError.Server(
                            code = "decode_error",
                            message = "Response could not be decoded: ${e.message}",
                            statusCode = serverStatusCode
                        )
                    )
                }
            }
        }.failOnErrorEnvelope(
            tag = TAG,
            op = "inviteCoOrganizer",
            errorMessage = { it.message },
            errorCode = { it.code }
        )
    }

    // Maps transport failures to ApiError results; cancellation is rethrown.
    private suspend fun <T> executeGatheringRequest(
        operation: String,
        block: suspend () -> Result<T>
    ): Result<T> =
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, operation))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$operation timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$operation I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "$operation failed: ${t.message}", t)
            Result.failure(ApiError.Network(code = "network_error", message = t.message ?: "Network request failed", cause = t))
        }
}
