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
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

@InternalSeldaroApi
internal class GatheringNetwork(
    private val json: Json,
) {

    // Posts the join code to the preview route, reads the reply, and turns the body
    // or any failure into a result before checking it for an error envelope.
    suspend fun previewAsync(joinCode: String): Result<WeddingPreviewResponse> {
        val result: Result<WeddingPreviewResponse> = try {
            val client = getClient()
            val httpResponse = client.post(route("/preview")) {
                contentType(ContentType.Application.Json)
                setBody(GatheringPreviewRequest(joinCode))
            }
            val statusCode = httpResponse.status.value
            readCappedResponseBody(httpResponse, "GatheringNetwork", "preview").fold(
                onSuccess = { bodyText ->
                    if (!httpResponse.status.isSuccess()) {
                        SeldaroLogger.e("GatheringNetwork", "preview: HTTP error ($statusCode)")
                        Result.failure(apiErrorForErrorBody(statusCode, bodyText))
                    } else if (bodyText.isBlank()) {
                        SeldaroLogger.e("GatheringNetwork", "preview: blank response body")
                        Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                statusCode = statusCode,
                            )
                        )
                    } else {
                        try {
                            Result.success(
                                json.decodeFromString(WeddingPreviewResponse.serializer(), bodyText)
                                    .also { SeldaroLogger.d("GatheringNetwork", "preview: success") }
                            )
                        } catch (ex: CancellationException) {
                            // The decode runs inside the coroutine, so cancellation raised here is
                            // passed on rather than reported as a decode_error.
                            throw ex
                        } catch (ex: Exception) {
                            SeldaroLogger.e("GatheringNetwork", "preview: 2xx body failed to decode: ${ex.message}", ex)
                            Result.failure(
                                ApiError.Server(
                                    code = "decode_error",
                                    message = "Response could not be decoded: ${ex.message}",
                                    statusCode = statusCode,
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (ex: CancellationException) {
            // Cancellation has to be rethrown before the broader handlers below, or the catch-all
            // Throwable branch would turn a cancelled coroutine into a network failure result.
            throw ex
        } catch (ex: ResponseException) {
            // This branch only sees ResponseException if the client is set to throw on non-2xx
            // statuses; otherwise non-2xx replies are handled through apiErrorForErrorBody above.
            Result.failure(apiErrorForResponseException(ex, "GatheringNetwork", "preview"))
        } catch (ex: HttpRequestTimeoutException) {
            SeldaroLogger.e("GatheringNetwork", "preview timed out: ${ex.message}", ex)
            Result.failure(
                ApiError.Timeout(
                    message = ex.message ?: "Request timed out",
                    cause = ex,
                )
            )
        } catch (ex: IOException) {
            SeldaroLogger.e("GatheringNetwork", "preview I/O error: ${ex.message}", ex)
            Result.failure(ApiError.Network("network_error", ex.message ?: "Network I/O error", ex))
        } catch (ex: Throwable) {
            SeldaroLogger.e("GatheringNetwork", "preview failed: ${ex.message}", ex)
            Result.failure(ApiError.Network("network_error", ex.message ?: "Network request failed", ex))
        }
        // Even a decoded 2xx body can carry an error envelope; a non-null error field turns
        // success into failure here.
        return result.failOnErrorEnvelope(
            "GatheringNetwork",
            "preview",
            { it.error },
            { it.message },
        )
    }

}
