package com.seldaro.core.feature.gathering.feature.gift.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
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
internal class GiftNetwork(
    private val client: HttpClient,
    private val json: Json
) {

    suspend fun initiateGiftAsync(request: InitiateGiftRequest): Result<InitiateGiftResponse> {
        val route = "/initiate"
        val method = "initiateGift"
        val tag = "GiftNetwork"
        // A new key is made on every call, so a caller that retries by calling again sends a
        // different Idempotency-Key.
        val idempotencyKey = IdempotencyKey.fresh()

        // Every outcome, including a failed body read, goes through the envelope check.
        return run safeApiCall@{
            try {
                val path = SeldaroConfig.shared().getRestApiEndPointFor("/api/gift", route)
                val response = client.post(path) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", idempotencyKey)
                    setBody(request)
                }
                val code = response.status.value
                // A failed read leaves the run block early through its label, skipping the status
                // checks but still passing through the envelope check below.
                val raw = readCappedResponseBody(response, tag, method).getOrElse {
                    return@safeApiCall Result.failure(it)
                }
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(tag, "$method: HTTP error ($code)")
                    Result.failure(apiErrorForErrorBody(code, raw))
                } else if (raw.isBlank()) {
                    SeldaroLogger.e(tag, "$method: blank response body")
                    Result.failure(
                        ApiError.Server(
                            code = "empty_response",
                            message = "Server returned empty response",
                            statusCode = code
                        )
                    )
                } else {
                    try {
                        val decoded = json.decodeFromString(InitiateGiftResponse.serializer(), raw)
                        SeldaroLogger.d(tag, "$method: success")
                        Result.success(decoded)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(
                            ApiError.Server(
                                code = "decode_error",
                                message = "Response could not be decoded: ${e.message}",
                                statusCode = code
                            )
                        )
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: ResponseException) {
                Result.failure(apiErrorForResponseException(e, tag, method))
            } catch (e: HttpRequestTimeoutException) {
                SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
                Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
            } catch (e: IOException) {
                SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
                Result.failure(
                    ApiError.Network(code = "network_error", message = e.message ?: "Network I/O error", cause = e)
                )
            } catch (e: Throwable) {
                SeldaroLogger.e(tag, "$method failed: ${e.message}", e)
                Result.failure(
                    ApiError.Network(code = "network_error", message = e.message ?: "Network request failed", cause = e)
                )
            }
        }.failOnErrorEnvelope(
            domain = "GiftNetwork",
            code = "initiateGift",
            statusCodeOf = { it.statusCode },
            messageOf = { it.message }
        )
    }

}
