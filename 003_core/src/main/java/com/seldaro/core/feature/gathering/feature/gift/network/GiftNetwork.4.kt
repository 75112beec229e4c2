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
import kotlinx.serialization.json.Json
import java.io.IOException
import java.util.concurrent.CancellationException

@InternalSeldaroApi
public class GiftNetwork(private val client: HttpClient, private val json: Json) {
    // Sends the retrieve request, reads and decodes the reply, and maps every
    // failure to a Result before checking it for an error envelope.
    public suspend fun retrieveGiftAsync(id: String): Result<GiftResponse> {
        val method = "retrieveGift"
        // One fresh key per call, so each invocation counts as a separate request.
        val key = IdempotencyKey.fresh()
        val result: Result<GiftResponse> =
            try {
                val response = client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/gift", "/retrieve")) {
                    contentType(ContentType.Application.Json)
                    header("Idempotency-Key", key)
                    setBody(GiftByIdRequest(id))
                }
                // The status is read once up front so every failure branch can attach it as
                // statusCode.
                val httpCode = response.status.value
                response.readCappedResponseBody("GiftNetwork", method).fold(
                    onSuccess = { body ->
                        if (!response.status.isSuccess()) {
                            SeldaroLogger.e("GiftNetwork", "$method: HTTP error ($httpCode)")
                            Result.failure(apiErrorForErrorBody(httpCode, body))
                        } else if (body.isBlank()) {
                            SeldaroLogger.e("GiftNetwork", "$method: blank response body")
                            Result.failure(ApiError.Server(code = "empty_response", message = "Server returned empty response", statusCode = httpCode))
                        } else {
                            try {
                                val decoded = json.decodeFromString(GiftResponse.serializer(), body)
                                SeldaroLogger.d("GiftNetwork", "$method: success")
                                Result.success(decoded)
                            } catch (cancel: CancellationException) {
                                throw cancel
                            } catch (decodeFailure: Exception) {
                                SeldaroLogger.e("GiftNetwork", "$method: 2xx body failed to decode: ${decodeFailure.message}", decodeFailure)
                                Result.failure(ApiError.Server(code = "decode_error", message = "Response could not be decoded: ${decodeFailure.message}", statusCode = httpCode))
                            }
                        }
                    },
                    onFailure = { cause -> Result.failure(cause) },
                )
            } catch (cancel: CancellationException) {
                throw cancel
            } catch (responseException: ResponseException) {
                Result.failure(apiErrorForResponseException(responseException, "GiftNetwork", method))
            } catch (timeout: HttpRequestTimeoutException) {
                SeldaroLogger.e("GiftNetwork", "$method timed out: ${timeout.message}", timeout)
                Result.failure(ApiError.Timeout(message = timeout.message ?: "Request timed out", cause = timeout))
            } catch (io: IOException) {
                SeldaroLogger.e("GiftNetwork", "$method I/O error: ${io.message}", io)
                Result.failure(ApiError.Network(code = "network_error", message = io.message ?: "Network I/O error", cause = io))
            } catch (transport: Throwable) {
                SeldaroLogger.e("GiftNetwork", "$method failed: ${transport.message}", transport)
                Result.failure(ApiError.Network(code = "network_error", message = transport.message ?: "Network request failed", cause = transport))
            }
        // A 2xx reply that decodes can still report failure through its success and error fields.
        // This check turns such a reply into a failure.
        return result.failOnErrorEnvelope(
            "GiftNetwork",
            method,
            { it.success },
            { it.error },
        )
    }
}
