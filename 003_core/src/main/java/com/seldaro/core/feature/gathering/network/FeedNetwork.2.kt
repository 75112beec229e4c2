package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

/**
 * Stateless apart from the injected client and Json, so one instance can serve concurrent calls.
 */
@InternalSeldaroApi
class FeedNetwork(
    private val client: HttpClient,
    private val json: Json,
) {

    // Posts the feed query, reads the capped body, decodes it and maps every failure to an ApiError result.
    suspend fun getPostsAsync(query: FeedQuery): Result<PostListResponse> {
        val tag = "FeedNetwork"
        val method = "getPosts"
        // The inner block already yields a Result, so runCatching gives a Result of a Result;
        // getOrElse flattens it, and failOnErrorEnvelope then checks the decoded response's
        // errorCode and errorMessage.
        return failOnErrorEnvelope(runCatching {
            val url = route("/context")

            val response = client.post(url) {
                contentType(ContentType.Application.Json)
                setBody(query)
            }
            val httpCode = response.status.value
            // The body is read before the status check so error responses can also be mapped from
            // their body; a failed read returns early as the failure.
            val body = readCappedResponseBody(response, tag, method).getOrElse { return@runCatching Result.failure(it) }
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                return@runCatching Result.failure(apiErrorForErrorBody(httpCode, body))
            }
            // A 2xx with a blank body is reported as empty_response rather than passed to the
            // decoder.
            if (body.isBlank()) {
                SeldaroLogger.e(tag, "$method: blank response body")
                return@runCatching Result.failure(
                    ApiError.Server(code = "empty_response", message = "Server returned empty response", httpCode = httpCode)
                )
            }
            try {
                val parsed = json.decodeFromString(PostListResponse.serializer(), body)
                SeldaroLogger.d(tag, "$method: success")
                Result.success(parsed)
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation is never turned into a decode_error result;
                // it must come before the general Exception catch.
                throw e
            } catch (e: Exception) {
                SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                Result.failure(
                    ApiError.Server(code = "decode_error", message = "Response could not be decoded: ${e.message}", httpCode = httpCode)
                )
            }
        }.getOrElse { throwable ->
            when (throwable) {
                is CancellationException -> throw throwable
                is ResponseException -> Result.failure(apiErrorForResponseException(throwable, tag, method))
                is HttpRequestTimeoutException -> {
                    // Timeout is matched before IOException so it maps to ApiError.Timeout and not
                    // to a generic network error.
                    SeldaroLogger.e(tag, "$method timed out: ${throwable.message}", throwable)
                    Result.failure(ApiError.Timeout(message = throwable.message ?: "Request timed out", cause = throwable))
                }
                is IOException -> {
                    SeldaroLogger.e(tag, "$method I/O error: ${throwable.message}", throwable)
                    Result.failure(ApiError.Network(code = "network_error", message = throwable.message ?: "Network I/O error", cause = throwable))
                }
                else -> {
                    SeldaroLogger.e(tag, "$method failed: ${throwable.message}", throwable)
                    Result.failure(ApiError.Network(code = "network_error", message = throwable.message ?: "Network request failed", cause = throwable))
                }
            }
        }, tag, method, { it.errorCode }, { it.errorMessage })

    }
}
