package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.feed.model.Post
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
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

@InternalSeldaroApi
public class FeedNetwork internal constructor(
    private val client: HttpClient,
    private val json: Json,
) {
    /**
     * React to a post. Server-declared failures in the response envelope map to
     * an [ApiError]. Each call carries a fresh [IdempotencyKey].
     */
    public suspend fun reactAsync(request: ReactToPostRequest): Result<Post> {
        // The key may be null; the header is then omitted rather than sent empty.
        val idempotencyKey: String? = IdempotencyKey.fresh()
        val httpResult: Result<PostResponse> = try {
            val response = client.post(route("/react")) {
                contentType(ContentType.Application.Json)
                idempotencyKey?.let { header("Idempotency-Key", it) }
                setBody(request)
            }
            val responseStatus = response.status
            val code = responseStatus.value
            // Failures from the capped read, such as an oversized body, pass through unchanged via
            // onFailure.
            response.readCappedResponseBody("FeedNetwork", "react").fold(
                onSuccess = { text ->
                    if (!responseStatus.isSuccess()) {
                        SeldaroLogger.e("FeedNetwork", "react: HTTP error ($code)")
                        Result.failure(apiErrorForErrorBody(code, text))
                    } else if (text.isBlank()) {
                        SeldaroLogger.e("FeedNetwork", "react: blank response body")
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", code),
                        )
                    } else {
                        // Decoding has its own try so a malformed 2xx body maps to decode_error
                        // with the HTTP status kept, rather than falling into the outer network
                        // handlers.
                        try {
                            val decoded = json.decodeFromString(PostResponse.serializer(), text)
                            SeldaroLogger.d("FeedNetwork", "react: success")
                            Result.success(decoded)
                        } catch (ce: CancellationException) {
                            throw ce
                        } catch (e: Exception) {
                            SeldaroLogger.e("FeedNetwork", "react: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    "decode_error",
                                    "Response could not be decoded: ${e.message}",
                                    code,
                                ),
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (ce: CancellationException) {
            // Rethrowing keeps coroutine cancellation propagating; without it the catch-alls below
            // would turn cancellation into an ordinary failed Result.
            throw ce
        } catch (e: ResponseException) {
            Result.failure(e.apiErrorForResponseException("FeedNetwork", "react"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e("FeedNetwork", "react timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(cause = e, message = e.message ?: "Request timed out"))
        } catch (e: IOException) {
            SeldaroLogger.e("FeedNetwork", "react I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (e: Throwable) {
            SeldaroLogger.e("FeedNetwork", "react failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
        // Runs only on decoded 2xx responses, so a success status whose envelope carries an error
        // still ends as a failure.
        return httpResult
            .failOnErrorEnvelope("FeedNetwork", "react", { it.error }, { it.code })
            .map { it.payload }
    }
}
