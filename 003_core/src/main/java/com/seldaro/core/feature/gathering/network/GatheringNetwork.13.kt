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
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

@InternalSeldaroApi
class GatheringNetwork {

    /**
     * Unknown fields in the reply are ignored, so extra server fields do not fail decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Sends the co-organizer removal request and maps the reply, or any failure, to a [Result].
     */
    suspend fun removeCoOrganizerAsync(request: RemoveCoOrganizerRequest): Result<GatheringResponse> {
        // The key is generated once per call, so a retry inside this call reuses it, while each
        // new call gets a distinct key.
        val idempotencyKey = IdempotencyKey.fresh()
        val tag        = "GatheringNetwork"
        val methodName = "removeCoOrganizer"
        return try {
            val response = getClient().request(route("/coorganizers/remove")) {
                method = HttpMethod.Post
                contentType(ContentType.Application.Json); header("Idempotency-Key", idempotencyKey); setBody(request)
            }
            val statusCode = response.status.value
            readCappedResponseBody(response, tag, methodName).fold(
                onFailure = { error -> Result.failure(error) },
                onSuccess = { responseBody ->
                    if (response.status.isSuccess()) {
                        // A 2xx with a blank body is a failure, not an empty success, since there
                        // is no GatheringResponse to decode.
                        if (responseBody.isBlank()) {
                            SeldaroLogger.e(tag, "$methodName: blank response body")
                            Result.failure(ApiError.Server(code = "empty_response", message = "Server returned empty response", httpStatus = statusCode))
                        } else {
                            try {
                                val parsed = json.decodeFromString(GatheringResponse.serializer(), responseBody)
                                SeldaroLogger.d(tag, "$methodName: success")
                                Result.success(parsed)
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                SeldaroLogger.e(tag, "$methodName: 2xx body failed to decode: ${e.message}", e)
                                Result.failure(ApiError.Server(code = "decode_error", message = "Response could not be decoded: ${e.message}", httpStatus = statusCode))
                            }
                        }
                    } else {
                        SeldaroLogger.e(tag, "$methodName: HTTP error ($statusCode)")
                        // Non-2xx bodies are still read, capped, so the error mapper can use the
                        // server's own error details.
                        Result.failure(apiErrorForErrorBody(statusCode, responseBody))
                    }
                },
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, tag, methodName))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$methodName timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$methodName I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
        } catch (e: Throwable) {
            SeldaroLogger.e(tag, "$methodName failed: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network request failed", cause = e))
        }.failOnErrorEnvelope("GatheringNetwork", "removeCoOrganizer", successTypeName = { it.status ?: it.event?.status ?: it.data?.status ?: it.coorganizer?.status }, successRequestKey = { it.resolveRequestKey() ?: it.event?.gatheringUuid ?: it.data?.gatheringUuid ?: it.coorganizer?.gatheringUuid })
    }
}
