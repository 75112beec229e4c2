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
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

@InternalSeldaroApi
class GatheringNetwork {

    private val logTag = "GatheringNetwork"

    private val json: Json

    suspend fun getBySlugAsync(slug: String): Result<GatheringResponse> =
        try {
            val client = client
            val response: HttpResponse =
                client.post(route("/slug")) {
                    contentType(ContentType.Application.Json)
                    setBody(GetBySlugRequest(slug = slug))
                }
            val httpCode = response.status.value

            // A read failure, such as a body over the cap, is passed through unchanged; the status
            // code is only looked at once a body was read.
            response.readCappedResponseBody(logTag, "getBySlug")
                .fold(
                    onFailure = { Result.failure(it) },
                    onSuccess = { raw ->
                        if (!response.status.isSuccess()) {
                            SeldaroLogger.e(logTag, "getBySlug: HTTP error ($httpCode)")
                            Result.failure(apiErrorForErrorBody(httpCode, raw))
                        } else if (raw.isBlank()) {
                            SeldaroLogger.e(logTag, "getBySlug: blank response body")
                            Result.failure(ApiError.Server(code = "empty_response", message = "Server returned empty response", httpCode = httpCode))
                        } else {
                            try {
                                val parsed = json.decodeFromString(GatheringResponse.serializer(), raw)
                                SeldaroLogger.d(logTag, "getBySlug: success")
                                Result.success(parsed)
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                SeldaroLogger.e(logTag, "getBySlug: 2xx body failed to decode: ${e.message}", e)
                                Result.failure(ApiError.Server(code = "decode_error", message = "Response could not be decoded: ${e.message}", httpCode = httpCode))
                            }
                        }
                    },
                )
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, logTag, "getBySlug"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(logTag, "getBySlug timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(cause = e, message = e.message ?: "Request timed out"))
        } catch (e: IOException) {
            SeldaroLogger.e(logTag, "getBySlug I/O error: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e))
        } catch (e: Throwable) {
            SeldaroLogger.e(logTag, "getBySlug failed: ${e.message}", e)
            Result.failure(ApiError.Network(code = "network_error", message = e.message ?: "Network request failed", cause = e))
        // Turns an error envelope inside a decoded response into a failure.
        }.failOnErrorEnvelope(logTag, "getBySlug", { it.status }, { it.code })
}
