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
public class GatheringNetwork(
    private val json: Json,
) {
    /**
     * Builds and sends the POST create request, then maps the response, or any
     * failure, to a Result.
     */
    public suspend fun createAsync(request: CreateGatheringRequest): Result<GatheringResponse> {
        // The key is created once, before the try, so it is fixed for this call; when it is null
        // the request goes out with no Idempotency-Key header.
        val idempotencyKey = IdempotencyKey.fresh()
        return try {
            val client = getClient()
            val url = route("/create")

            val response = client.request(url) {
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                idempotencyKey?.let { header("Idempotency-Key", it) }
                setBody(request)
            }
            val httpCode = response.status.value
            // The body is read before the status is checked, so both error and success responses
            // pass through the same size cap, and a failed read returns that read error as it is.
            val bodyResult = response.readCappedResponseBody(TAG, "create")
            when {
                bodyResult.isFailure -> {
                    Result.failure(bodyResult.exceptionOrNull()!!)
                }
                else -> {
                    val body = bodyResult.getOrThrow()
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "create: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "create: blank response body")
                        Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                    } else {
                        try {
                            val data = json.decodeFromString(GatheringResponse.serializer(), body)
                            SeldaroLogger.d(TAG, "create: success")
                            Result.success(data)
                        } catch (e: CancellationException) { throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "create: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode))
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            // Coroutine cancellation must propagate; without this rethrow the Throwable catch
            // below would turn a cancelled call into a failed Result.
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, "create"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "create timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "create I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", cause = e))
        } catch (e: Throwable) {
            SeldaroLogger.e(TAG, "create failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", cause = e))
        }.failOnErrorEnvelope(TAG, "create", { it.error }, { it.message })
    }

    private companion object {
        const val TAG = "GatheringNetwork"
    }
}
