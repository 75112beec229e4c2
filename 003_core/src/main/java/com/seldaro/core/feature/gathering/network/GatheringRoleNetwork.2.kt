package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException

@InternalSeldaroApi
class GatheringRoleNetwork : BaseNetwork() {

    /**
     * Posts to [path], decodes the [GatheringAck] reply and maps every outcome, including
     * error envelopes, to a Result<Unit>.
     *
     * @param method  Label used in log lines and error messages
     * @param path    Path passed on to the POST request
     * @param body    Optional request body
     */
    @Suppress("TooGenericExceptionCaught")
    private suspend fun ack(method: String, path: String, body: Any?): Result<Unit> {
        @Suppress("NoMultipleSpacesAroundDoubleQuote") val tag     = "GatheringRoleNetwork"
        @Suppress("NoMultipleSpacesAroundDoubleQuote") val decoder = getDecoder()

        val acked: Result<GatheringAck> =
            try {
                val response = post(path, body)
                val httpCode = response.status.value
                val rawBodyResult = readCappedResponseBody(response, tag, method)
                val readFailure = rawBodyResult.exceptionOrNull()
                val rawBody  = rawBodyResult.getOrDefault("")

                // A failed body read is passed on unchanged.
                if (readFailure != null) {
                    Result.failure(readFailure)
                } else if (!response.status.isSuccess()) {
                    SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                    Result.failure(apiErrorForErrorBody(httpCode, rawBody))
                } else if (rawBody.isBlank()) {
                    SeldaroLogger.e(tag, "$method: blank response body")
                    Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                } else {
                    try {
                        val ackPayload = decoder.decodeFromString(GatheringAck.serializer(), rawBody)
                        SeldaroLogger.d(tag, "$method: success")
                        Result.success(ackPayload)
                    } catch (cancellation: CancellationException) {
                        throw cancellation
                    } catch (decodeFailure: Exception) {
                        SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${decodeFailure.message}", decodeFailure)
                        Result.failure(
                            ApiError.Server("decode_error", "Response could not be decoded: ${decodeFailure.message}", httpCode),
                        )
                    }
                }
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (e: ResponseException) {
                Result.failure(apiErrorForResponseException(e, tag, method))
            } catch (e: HttpRequestTimeoutException) {
                SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
                Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
            } catch (e: IOException) {
                SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
                Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", cause = e))
            } catch (t: Throwable) {
                SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
                Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", cause = t))
            }

        // A decoded 2xx ack can still carry an error envelope, which turns it into a failure; on
        // success the payload is discarded and only Unit is returned.
        return acked
            .failOnErrorEnvelope("GatheringRoleNetwork", method, { it.error }, { it.message })
            .map { }
    }
}
