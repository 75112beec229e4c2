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
import kotlinx.serialization.json.Json
import java.io.IOException
import java.util.concurrent.CancellationException

@InternalSeldaroApi
class FeedNetwork(
  private val client: HttpClient,
  private val json: Json,
) {

  /**
   * Posts the comments request, reads and decodes the response, maps failures
   * to API errors and passes the result through the error-envelope check.
   */
  suspend fun getCommentsAsync(request: GetCommentsRequest): Result<CommentListResponse> {
        val tag = "FeedNetwork"
        val method = "getComments"
        // Early returns use return@run so failures still pass through failOnErrorEnvelope below
        // instead of leaving the function.
        return run { try {
            val response = client.post(route("/comments")) {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            val status = response.status.value
            // A body-read failure is returned as is, before the status check, so error bodies are
            // also read under the cap.
            val body = readCappedResponseBody(response, tag = tag, method = method)
                .getOrElse { return@run Result.failure(it) }

            // Non-2xx statuses are mapped from the body here, so ResponseException is only caught
            // when the client itself throws on status.
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(tag, "$method: HTTP error ($status)")
                return@run Result.failure(apiErrorForErrorBody(status, body))
            }
            // A blank 2xx body is reported as empty_response rather than left to the decoder as a
            // decode_error.
            if (body.isBlank()) {
                SeldaroLogger.e(tag, "$method: blank response body")
                return@run Result.failure(
                    ApiError.Server(
                    code = "empty_response",
                    message = "Server returned empty response",
                    statusCode = status,
                ),
                )
            }

            try {
                val parsed = json.decodeFromString(CommentListResponse.serializer(), body)
                SeldaroLogger.d(tag, "$method: success")
                Result.success(parsed)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                Result.failure(
                    ApiError.Server(
                        code = "decode_error",
                        message = "Response could not be decoded: ${e.message}",
                        statusCode = status,
                    ),
                )
            }
        } catch (e: CancellationException) {
            // Cancellation must propagate; without this the final Throwable catch would swallow it
            // as a network error.
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, tag = tag, method = method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            Result.failure(
                ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e),
            )
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
            Result.failure(
                ApiError.Network(code = "network_error", message = t.message ?: "Network request failed", cause = t),
            )
        } }.failOnErrorEnvelope("FeedNetwork", "getComments", { it.meta.code }, { it.meta.message })
    }

  
}
