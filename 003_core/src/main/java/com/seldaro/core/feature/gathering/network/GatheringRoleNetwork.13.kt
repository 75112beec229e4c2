package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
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

    /** `POST /step-up/send` — sends a step-up request and unwraps the response envelope. */
    suspend fun stepUpSendAsync(request: StepUpSendRequest): Result<StepUpSendResponse> {
        val path = "/step-up/send"
        val tag = "GatheringRoleNetwork"
        val op = "stepUpSend"
        val result: Result<GatheringRoleEnvelope<StepUpSendResponse>> = try {
            val response = post(path, request, null)
            val statusCode = response.status.value
            // A failed body read is passed on as the result unchanged.
            readCappedResponseBody(response, tag, op).fold(
                onSuccess = { bodyText ->
                    when {
                        // The status is checked only after the body is read, so non-2xx replies
                        // still hand their body text to apiErrorForErrorBody.
                        !response.status.isSuccess() -> {
                            SeldaroLogger.e(tag, "$op: HTTP error ($statusCode)")
                            Result.failure(apiErrorForErrorBody(statusCode, bodyText))
                        }

                        // A 2xx reply with an empty or whitespace-only body fails as
                        // empty_response rather than reaching the decoder.
                        bodyText.isBlank() -> {
                            SeldaroLogger.e(tag, "$op: blank response body")
                            Result.failure(ApiError.Server(code = "empty_response", message = "Server returned empty response", statusCode = statusCode))
                        }

                        else -> try {
                            val envelope = decoder.decodeFromString<GatheringRoleEnvelope<StepUpSendResponse>>(bodyText)
                            SeldaroLogger.d(tag, "$op: success")
                            Result.success(envelope)
                        } catch (cancellation: CancellationException) {
                            throw cancellation
                        } catch (decodeError: Exception) {
                            SeldaroLogger.e(tag, "$op: 2xx body failed to decode: ${decodeError.message}", decodeError)
                            Result.failure(ApiError.Server(code = "decode_error", message = "Response could not be decoded: ${decodeError.message}", statusCode = statusCode))
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (responseError: ResponseException) {
            Result.failure(apiErrorForResponseException(responseError, tag, op))
        } catch (timeout: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$op timed out: ${timeout.message}", timeout)
            Result.failure(ApiError.Timeout(message = timeout.message ?: "Request timed out", cause = timeout))
        } catch (ioError: IOException) {
            SeldaroLogger.e(tag, "$op I/O error: ${ioError.message}", ioError)
            Result.failure(ApiError.Network(code = "network_error", message = ioError.message ?: "Network I/O error", cause = ioError))
        } catch (throwable: Throwable) {
            SeldaroLogger.e(tag, "$op failed: ${throwable.message}", throwable)
            Result.failure(ApiError.Network(code = "network_error", message = throwable.message ?: "Network request failed", cause = throwable))
        }
        // Success or failure of the call itself is decided above; the envelope's own success flag,
        // data and error are read here.
        return unwrapEnvelope(result, "GatheringRoleNetwork", op, { it.success }, { it.data }, { it.error })
    }
}
