package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.gathering.model.GatheringMemberView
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
import kotlin.coroutines.cancellation.CancellationException

@InternalSeldaroApi
internal class GatheringRoleNetwork : BaseNetwork() {
    suspend fun leaveAsync(gatheringId: String): Result<Unit> {
        return ack("leave", "/leave", LeaveGatheringRequest(gatheringId = gatheringId))
    }

    /**
     * Resolves to a GatheringRoleEnvelope; unwrapEnvelope then reads success, data and error
     * through the three lambdas so callers get the member view or the envelope's error.
     */
    suspend fun setPersonaAsync(request: SetPersonaRequest): Result<GatheringMemberView> = unwrapEnvelope(
            run<Result<GatheringRoleEnvelope<GatheringMemberView>>> {
                try {
                    val resp = post("/set-persona", request, null)
                    val statusCode = resp.status.value
                    val bodyResult = resp.readCappedResponseBody(TAG, "setPersona")
                    // A failed capped read ends the call with the read's own failure, before the
                    // status is checked, so even error responses must fit the cap.
                    val rawBody = bodyResult.getOrElse { return@run Result.failure(it) }
                    // Non-2xx bodies are mapped from the raw text and never decoded as an
                    // envelope.
                    if (!resp.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "setPersona: HTTP error ($statusCode)")
                        return@run Result.failure(apiErrorForErrorBody(statusCode, rawBody))
                    }
                    // A blank 2xx body would otherwise reach the decoder and be reported as
                    // decode_error; it gets its own empty_response code.
                    if (rawBody.isBlank()) {
                        SeldaroLogger.e(TAG, "setPersona: blank response body")
                        return@run Result.failure(
                            ApiError.Server(
                                code = "empty_response",
                                message = "Server returned empty response",
                                statusCode = statusCode
                            )
                        )
                    }

                    try {
                        val envelope = decoder.decodeFromString<GatheringRoleEnvelope<GatheringMemberView>>(rawBody)
                        SeldaroLogger.d(TAG, "setPersona: success")
                        Result.success(envelope)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // A 2xx body that doesn't decode is reported as a Server error, not Network.
                        SeldaroLogger.e(TAG, "setPersona: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(
                            ApiError.Server(
                                code = "decode_error",
                                message = "Response could not be decoded: ${e.message}",
                                statusCode = statusCode
                            )
                        )
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: ResponseException) {
                    Result.failure(e.apiErrorForResponseException(TAG, "setPersona"))
                } catch (e: HttpRequestTimeoutException) {
                    SeldaroLogger.e(TAG, "setPersona timed out: ${e.message}", e)
                    Result.failure(
                        ApiError.Timeout(
                            message = e.message ?: "Request timed out",
                            cause = e
                        )
                    )
                } catch (e: IOException) {
                    SeldaroLogger.e(TAG, "setPersona I/O error: ${e.message}", e)
                    Result.failure(
                        ApiError.Network(
                            code = "network_error",
                            message = e.message ?: "Network I/O error",
                            cause = e
                        )
                    )
                } catch (e: Throwable) {
                    SeldaroLogger.e(TAG, "setPersona failed: ${e.message}", e)
                    Result.failure(
                        ApiError.Network(
                            code = "network_error",
                            message = e.message ?: "Network request failed",
                            cause = e
                        )
                    )
                }
            },
            TAG,
            "setPersona",
            { it.success },
            { it.data },
            { it.error }
        )
}
