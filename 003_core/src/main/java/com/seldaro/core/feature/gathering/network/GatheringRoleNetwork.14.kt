package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.unwrapEnvelope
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

    companion object {
        private const val TAG = "GatheringRoleNetwork"

        /** Shared singleton resolved from the Koin root scope. */
        fun shared(): GatheringRoleNetwork = SeldaroKoin.get()
    }

    // region Role Network

    suspend fun stepUpVerifyAsync(request: StepUpVerifyRequest): Result<StepUpGrantResponse> {
        val method = "stepUpVerify"
        // Success here means only that an envelope was decoded; its success flag is checked when
        // unwrapping.
        val envelopeResult: Result<GatheringRoleEnvelope<StepUpGrantResponse>> = try {
            val response = post("/step-up/verify", request, null)
            val httpCode = response.status.value
            // The body is read before the status check so non-2xx responses can still supply their
            // error body to apiErrorForErrorBody.
            val bodyResult = readCappedResponseBody(response, TAG, method)
            val readError = bodyResult.exceptionOrNull()
            // A failed or over-limit body read ends the call with that error, whatever the HTTP
            // status.
            if (readError != null) {
                Result.failure(readError)
            } else {
                val body = bodyResult.getOrThrow()
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                    Result.failure(apiErrorForErrorBody(httpCode, body))
                } else if (body.isBlank()) {
                    SeldaroLogger.e(TAG, "$method: blank response body")
                    Result.failure(
                        ApiError.Server("empty_response", "Server returned empty response", httpCode)
                    )
                } else {
                    try {
                        val decoded = decoder.decodeFromString(
                            GatheringRoleEnvelope.serializer(StepUpGrantResponse.serializer()),
                            body,
                        )
                        SeldaroLogger.d(TAG, "$method: success")
                        Result.success(decoded)
                    } catch (e: CancellationException) {
                        // Rethrown so the generic Exception catch below doesn't swallow
                        // cancellation during decoding.
                        throw e
                    } catch (e: Exception) {
                        SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(
                            ApiError.Server(
                                "decode_error",
                                "Response could not be decoded: ${e.message}",
                                httpCode,
                            )
                        )
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation propagating instead of being turned into a
            // failed Result by the catch-all below.
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // Failures from the call above are passed through; successful envelopes are unpacked.
        return envelopeResult.unwrapEnvelope(TAG, method, { it.success }, { it.data }, { it.error })
    }

    // endregion
}
