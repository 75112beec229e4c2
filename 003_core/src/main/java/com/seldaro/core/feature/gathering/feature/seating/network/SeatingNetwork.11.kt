package com.seldaro.core.feature.gathering.feature.seating.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.execute
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Posts seating requests under /api/gathering/seating and maps every outcome to Result. A failure
 * is always an ApiError, and only CancellationException escapes.
 */
@InternalSeldaroApi
class SeatingNetwork(
    private val client: HttpClient = SeldaroKoin.get()
) {
    /**
     * This must be the same Json configuration registered in Koin, or decoding rules will differ
     * from the rest of the app.
     */
    private val json: Json = SeldaroKoin.get()

    /**
     * Inline and reified so that serializer<E>() can resolve the response type at each call site.
     * B is sent through the client's own content negotiation, while E is decoded here with the
     * injected Json.
     */
    private suspend inline fun <reified B, reified E> postEnvelope(
        route: String,
        method: String,
        body: B
    ): Result<E> {
        // One fresh key per call, made outside the try, so every attempt inside this call sends
        // the same key. A caller that retries by calling again gets a new key.
        val idempotencyKey = IdempotencyKey.fresh()

        return try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor(
                endPoint = SEATING_BASE_ENDPOINT,
                extension = route
            )

            val response: HttpResponse = client.preparePost(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(body)
            }.execute()

            val status = response.status.value
            // The body is read before the status check so that error responses can be mapped from
            // their body. A read failure returns from postEnvelope itself, because the lambda is
            // inlined.
            val raw = readCappedResponseBody(response, TAG, method)
                .getOrElse { return Result.failure(it) }

            // Non-2xx responses are mapped from the already-read body and never decoded as E.
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(TAG, "$method: HTTP error ($status)")
                return Result.failure(apiErrorForErrorBody(status, raw))
            }
            // A 2xx response with a blank body is reported as empty_response rather than left to
            // fail as a decode_error.
            if (raw.isBlank()) {
                SeldaroLogger.e(TAG, "$method: blank response body")
                return Result.failure(
                    ApiError.Server(
                        code = SERVER_EMPTY_RESPONSE_CODE,
                        message = SERVER_EMPTY_RESPONSE_MESSAGE,
                        statusCode = status
                    )
                )
            }
            try {
                val decoded = json.decodeFromString(
                    json.serializersModule.serializer<E>(),
                    raw
                )
                SeldaroLogger.d(TAG, "$method: success")
                Result.success(decoded)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                Result.failure(
                    ApiError.Server(
                        code = DECODE_ERROR_CODE,
                        message = "Response could not be decoded: ${e.message}",
                        statusCode = status
                    )
                )
            }
        } catch (e: CancellationException) {
            // This must stay ahead of the Throwable clause, or cancellation would be turned into
            // an ApiError.Network result.
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(NETWORK_ERROR_CODE, e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${t.message}", t)
            Result.failure(
                ApiError.Network(
                    NETWORK_ERROR_CODE,
                    t.message ?: "Network request failed",
                    t
                )
            )
        }
    }

    companion object {
        private const val TAG = "SeatingNetwork"
        private const val SEATING_BASE_ENDPOINT = "/api/gathering/seating"
        private const val SERVER_EMPTY_RESPONSE_CODE = "empty_response"
        private const val DECODE_ERROR_CODE = "decode_error"
        private const val SERVER_EMPTY_RESPONSE_MESSAGE = "Server returned empty response"
        private const val NETWORK_ERROR_CODE = "network_error"

        // Always resolved from the shared Koin registry.
        fun shared(): SeatingNetwork = SeldaroKoin.get()

        /**
         * These helpers map a blank server message to null, so callers can fall back to their own
         * text. The status is passed through unchanged.
         */
        private fun createAsyncStatus(response: SeatingResponse): String = response.status
        private fun createAsyncMessage(response: SeatingResponse): String? = response.message.takeIf { it.isNotBlank() }
        private fun updateAsyncStatus(response: SeatingResponse): String = response.status
        private fun updateAsyncMessage(response: SeatingResponse): String? = response.message.takeIf { it.isNotBlank() }
        private fun deleteAsyncStatus(response: SeatingResponse): String = response.status
        private fun deleteAsyncMessage(response: SeatingResponse): String? = response.message.takeIf { it.isNotBlank() }
        private fun retrieveAsyncStatus(response: SeatingResponse): String = response.status
        private fun retrieveAsyncMessage(response: SeatingResponse): String? = response.message.takeIf { it.isNotBlank() }
        private fun byGatheringAsyncStatus(response: SeatingListResponse): String = response.status
        private fun byGatheringAsyncMessage(response: SeatingListResponse): String? = response.message.takeIf { it.isNotBlank() }
        private fun byEventAsyncStatus(response: SeatingResponse): String = response.status
        private fun byEventAsyncMessage(response: SeatingResponse): String? = response.message.takeIf { it.isNotBlank() }
        private fun assignAttendeeAsyncStatus(response: SeatingResponse): String = response.status
        private fun assignAttendeeAsyncMessage(response: SeatingResponse): String? = response.message.takeIf { it.isNotBlank() }
        private fun unassignAttendeeAsyncStatus(response: SeatingResponse): String = response.status
        private fun unassignAttendeeAsyncMessage(response: SeatingResponse): String? = response.message.takeIf { it.isNotBlank() }
    }
}
