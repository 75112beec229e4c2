package com.seldaro.core.feature.gathering.feature.checklist.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import com.seldaro.core.network.rest.requireEnvelopeOk
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.setBody
import io.ktor.client.request.header
import io.ktor.client.request.preparePost
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

/**
 * Client for the gathering checklist REST endpoints. Every call is a POST of a
 * JSON envelope whose outcome is mapped to a [Result] carrying an [ApiError] on failure.
 */
@InternalSeldaroApi
class ChecklistNetwork(
    private val client: HttpClient = SeldaroKoin.get(),
) {
    private val json: Json = SeldaroKoin.get()

    /**
     * Inline and reified so E can be decoded by type. The method name is used only in log lines
     * and error mapping.
     */
    private suspend inline fun <reified B, reified E : Any> postEnvelope(
        route: String,
        method: String,
        body: B,
    ): Result<E> {
        // Generated once per call, before the try, so the key stays fixed for this request; a new
        // call gets a new key, so retries of a call never reuse it.
        val idempotencyKey = IdempotencyKey.fresh()
        return try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/gathering/checklist", route)
            val response: HttpResponse = client.preparePost(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(body)
            }.execute()
            val status = response.status.value
            // The body is read before the status check so error responses can also be mapped from
            // their text; a read failure returns as-is, without further mapping.
            val text = response.readCappedResponseBody("ChecklistNetwork", method).getOrElse {
                return Result.failure(it)
            }
            // Non-2xx statuses are mapped from the body text here, so ResponseException is only
            // reached if the client is set to throw on such statuses.
            if (!response.status.isSuccess()) {
                SeldaroLogger.e("ChecklistNetwork", "$method: HTTP error ($status)")
                return Result.failure(apiErrorForErrorBody(status, text))
            }
            // A 2xx with a blank body is reported as empty_response rather than passed to the
            // decoder, which would give a less specific decode_error.
            if (text.isBlank()) {
                SeldaroLogger.e("ChecklistNetwork", "$method: blank response body")
                return Result.failure(
                    ApiError.Server(
                        code = "empty_response",
                        message = "Server returned empty response",
                        httpCode = status,
                    )
                )
            }
            try {
                val decoded = json.decodeFromString<E>(text)
                SeldaroLogger.d("ChecklistNetwork", "$method: success")
                Result.success(decoded)
            } catch (e: CancellationException) {
                // Rethrown so the decode catch below does not turn coroutine cancellation into a
                // decode_error failure.
                throw e
            } catch (e: Exception) {
                SeldaroLogger.e("ChecklistNetwork", "$method: 2xx body failed to decode: ${e.message}", e)
                Result.failure(
                    ApiError.Server(
                        code = "decode_error",
                        message = "Response could not be decoded: ${e.message}",
                        httpCode = status,
                    )
                )
            }
        } catch (e: CancellationException) {
            // Must stay first: the Throwable catch below would otherwise swallow cancellation and
            // report it as a network error.
            throw e
        } catch (e: ResponseException) {
            Result.failure(e.apiErrorForResponseException("ChecklistNetwork", method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e("ChecklistNetwork", "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e("ChecklistNetwork", "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
        } catch (t: Throwable) {
            SeldaroLogger.e("ChecklistNetwork", "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network(code = "network_error", message = t.message ?: "Network request failed", cause = t))
        }
    }

    suspend fun listAsync(request: ChecklistListRequest): Result<ChecklistListResponse> =
        postEnvelope<ChecklistListRequest, ChecklistListResponse>("list", "listAsync", request)
            .requireEnvelopeOk({ it.status }, { it.message.takeIf { m -> m.isNotBlank() } })

    suspend fun createAsync(request: ChecklistCreateRequest): Result<ChecklistItemResponse> =
        postEnvelope<ChecklistCreateRequest, ChecklistItemResponse>("create", "createAsync", request)
            .requireEnvelopeOk({ it.status }, { it.message.takeIf { m -> m.isNotBlank() } })

    suspend fun updateAsync(request: ChecklistUpdateRequest): Result<ChecklistItemResponse> =
        postEnvelope<ChecklistUpdateRequest, ChecklistItemResponse>("update", "updateAsync", request)
            .requireEnvelopeOk({ it.status }, { it.message.takeIf { m -> m.isNotBlank() } })

    suspend fun toggleAsync(request: ChecklistToggleRequest): Result<ChecklistItemResponse> =
        postEnvelope<ChecklistToggleRequest, ChecklistItemResponse>("toggle", "toggleAsync", request)
            .requireEnvelopeOk({ it.status }, { it.message.takeIf { m -> m.isNotBlank() } })

    suspend fun deleteAsync(request: ChecklistDeleteRequest): Result<ChecklistItemResponse> =
        postEnvelope<ChecklistDeleteRequest, ChecklistItemResponse>("delete", "deleteAsync", request)
            .requireEnvelopeOk({ it.status }, { it.message.takeIf { m -> m.isNotBlank() } })

    /**
     * Returns the full list response, like listAsync, not a single item.
     */
    suspend fun seedAsync(request: ChecklistSeedRequest): Result<ChecklistListResponse> =
        postEnvelope<ChecklistSeedRequest, ChecklistListResponse>("seed", "seedAsync", request)
            .requireEnvelopeOk({ it.status }, { it.message.takeIf { m -> m.isNotBlank() } })

    companion object {
        // Resolved from Koin on each call; whether this is one shared instance depends on how it
        // is bound there.
        fun shared(): ChecklistNetwork = SeldaroKoin.get()
    }
}
