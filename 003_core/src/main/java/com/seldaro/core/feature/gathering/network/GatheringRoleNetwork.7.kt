package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import com.seldaro.core.network.unwrapEnvelope
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException

@InternalSeldaroApi
class GatheringRoleNetwork : BaseNetwork() {

    suspend fun createInvitationAsync(
        request: CreateRoleInvitationRequest,
        stepUpToken: String? = null,
    ): Result<RoleInvitationIssued> {
        val tag = "GatheringRoleNetwork"
        val method = "createInvitation"
        val result: Result<GatheringRoleEnvelope<RoleInvitationIssued>> = try {
            val response = post("/invite", request, stepUpToken)
            val status = response.status

            // A failed body read is passed through unchanged.
            readCappedResponseBody(response, tag, method).fold(
                onSuccess = { rawBody ->
                    if (!status.isSuccess()) {
                        SeldaroLogger.e(tag, "$method: HTTP error (${status.value})")
                        Result.failure(apiErrorForErrorBody(status.value, rawBody))
                    } else if (rawBody.isBlank()) {
                        SeldaroLogger.e(tag, "$method: blank response body")
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", status.value)
                        )
                    } else {
                        try {
                            val decoded = decoder.decodeFromString(
                                GatheringRoleEnvelope.serializer(RoleInvitationIssued.serializer()),
                                rawBody
                            )
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    "decode_error",
                                    "Response could not be decoded: ${e.message}",
                                    status.value
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, tag, method))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }

        // The envelope's success flag and error are checked only after transport and decode
        // succeed. A failed result passes straight through.
        return unwrapEnvelope(
            result,
            "GatheringRoleNetwork",
            method,
            { it.success },
            { it.payload },
            { it.error },
        )
    }

}
