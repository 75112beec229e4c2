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
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json
import java.io.IOException
import java.util.concurrent.CancellationException

@InternalSeldaroApi
class GatheringNetwork {
    private val json: kotlinx.serialization.json.Json

    // Deletes a gathering by id; an error envelope in the reply becomes a failure.
    suspend fun deleteAsync(gatheringId: String): Result<Unit> =
        postAsync<DeleteByIdRequest, GatheringAck>(
            "/delete",
            DeleteByIdRequest(gatheringId = gatheringId),
            IdempotencyKey.fresh(),
            tag = "GatheringNetwork",
            label = "delete",
        ).failOnErrorEnvelope("GatheringNetwork", "delete", { it.error?.code }, { it.error?.message })
            .map { Unit }

    private suspend inline fun <reified TRequest : Any, reified TResponse> postAsync(
        path: String,
        body: TRequest,
        idempotencyKey: String?,
        tag: String,
        label: String,
    ): Result<TResponse> {
        try {
            val response = client.post(route(path)) {
                contentType(ContentType.Application.Json)
                // The header is sent only when a key is given. deleteAsync passes a fresh key on
                // each call, so two separate calls never share one.
                idempotencyKey?.let { key -> header("Idempotency-Key", key) }
                setBody(body)
            }

            val code = response.status.value
            val responseBody =
                readCappedResponseBody(response, tag, label).getOrElse { return Result.failure(it) }
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(tag, "$label: HTTP error ($code)")
                return Result.failure(apiErrorForErrorBody(code, responseBody))
            }
            // A blank 2xx body gets its own "empty_response" error rather than falling through to
            // a decode error.
            if (responseBody.isBlank()) {
                SeldaroLogger.e(tag, "$label: blank response body")
                return Result.failure(
                    ApiError.Server(errorCode = "empty_response", message = "Server returned empty response", httpCode = code),
                )
            }

            return try {
                // The reified TResponse lets decodeFromString pick the serializer without one
                // being passed in.
                val parsed: TResponse = json.decodeFromString(responseBody)
                SeldaroLogger.d(tag, "$label: success")
                Result.success(parsed)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                SeldaroLogger.e(tag, "$label: 2xx body failed to decode: ${e.message}", e)
                Result.failure(
                    ApiError.Server(
                        errorCode = "decode_error",
                        message = "Response could not be decoded: ${e.message}",
                        httpCode = code,
                    ),
                )
            }
        } catch (e: CancellationException) {
            // Cancellation must not reach the catches below, which would turn it into a Network
            // failure. Keep this catch first.
            throw e
        } catch (e: ResponseException) {
            // ResponseException is caught before IOException and Throwable so that HTTP error
            // responses keep their own mapping.
            return Result.failure(apiErrorForResponseException(e, tag, label))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$label timed out: ${e.message}", e)
            return Result.failure(
                ApiError.Timeout(message = e.message ?: "Request timed out", cause = e),
            )
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$label I/O error: ${e.message}", e)
            return Result.failure(
                ApiError.Network(
                    errorCode = "network_error",
                    message = e.message ?: "Network I/O error",
                    cause = e,
                ),
            )
        } catch (e: Throwable) {
            // This is the last resort: any other throwable becomes a generic network_error
            // failure, so this method returns a failed Result for errors instead of throwing,
            // except for cancellation.
            SeldaroLogger.e(tag, "$label failed: ${e.message}", e)
            return Result.failure(
                ApiError.Network(
                    errorCode = "network_error",
                    message = e.message ?: "Network request failed",
                    cause = e,
                ),
            )
        }
    }
}
