package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.gathering.model.GatheringMemberView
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

    /** Change a member's role. Returns the updated member on success. */
    suspend fun changeRoleAsync(
        request: ChangeRoleRequest,
        stepUpToken: String? = null,
    ): Result<GatheringMemberView> {
        val method = "changeRole"

        // The outer runCatching yields a Result of a Result: the inner Result carries HTTP,
        // blank-body and decode outcomes, while the outer one catches exceptions thrown by the
        // request or body read and maps them to ApiError below.
        val login = runCatching {
            val response = post("/change", request, stepUpToken)
            val httpCode = response.status.value
            // A failed capped read returns from the outer runCatching as an ordinary failure, so
            // it skips the exception mapping below and reaches unwrapEnvelope unchanged.
            val body = readCappedResponseBody(response, "GatheringRoleNetwork", method).getOrElse { return@runCatching Result.failure(it) }
            when {
                // Non-2xx statuses are mapped from the body before the blank check, so an error
                // status with an empty body still becomes an HTTP error, not "empty_response".
                !response.status.isSuccess() -> {
                    SeldaroLogger.e("GatheringRoleNetwork", "$method: HTTP error ($httpCode)")
                    Result.failure(apiErrorForErrorBody(httpCode, body))
                }

                // A 2xx with a blank body is reported as a server error instead of being handed to
                // the decoder.
                body.isBlank() -> {
                    SeldaroLogger.e("GatheringRoleNetwork", "$method: blank response body")
                    Result.failure(
                        ApiError.Server(
                            serverCode = "empty_response",
                            message = "Server returned empty response",
                            httpCode = httpCode,
                        ),
                    )
                }

                else -> runCatching {
                    decoder.decodeFromString(
                        GatheringRoleEnvelope.serializer(GatheringMemberView.serializer()),
                        body,
                    )
                }.fold(
                    onSuccess = {
                        SeldaroLogger.d("GatheringRoleNetwork", "$method: success")
                        Result.success(it)
                    },
                    onFailure = { e ->
                        // Only ordinary exceptions count as decode errors; cancellation and errors propagate.
                        if (e is CancellationException || e !is Exception) throw e
                        SeldaroLogger.e("GatheringRoleNetwork", "$method: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(
                            ApiError.Server(
                                serverCode = "decode_error",
                                message = "Response could not be decoded: ${e.message}",
                                httpCode = httpCode,
                            ),
                        )
                    },
                )
            }
        }.getOrElse { throwable ->
            when (throwable) {
                is CancellationException -> throw throwable
                is ResponseException -> Result.failure(
                    throwable.apiErrorForResponseException("GatheringRoleNetwork", method),
                )
                is HttpRequestTimeoutException -> {
                    // The timeout branch comes before IOException so timeouts map to
                    // ApiError.Timeout even if the timeout type is also an I/O exception.
                    SeldaroLogger.e("GatheringRoleNetwork", "$method timed out: ${throwable.message}", throwable)
                    Result.failure(
                        ApiError.Timeout(
                            message = throwable.message ?: "Request timed out",
                            cause = throwable,
                        ),
                    )
                }
                is IOException -> {
                    SeldaroLogger.e("GatheringRoleNetwork", "$method I/O error: ${throwable.message}", throwable)
                    Result.failure(
                        ApiError.Network(
                            "network_error",
                            message = throwable.message ?: "Network I/O error",
                            cause = throwable,
                        ),
                    )
                }
                else -> {
                    // Anything not matched above, including Errors caught by runCatching, is
                    // reported as a generic network failure.
                    SeldaroLogger.e("GatheringRoleNetwork", "$method failed: ${throwable.message}", throwable)
                    Result.failure(
                        ApiError.Network(
                            "network_error",
                            message = throwable.message ?: "Network request failed",
                            cause = throwable,
                        ),
                    )
                }
            }
        }
        // Unwrapping happens after all error mapping, so envelope-level failures (success false,
        // missing data) are judged only on bodies that decoded from a 2xx response.
        return login.unwrapEnvelope(
            "GatheringRoleNetwork",
            method,
            { it.success },
            { it.data },
            { it.error },
        )
    }

    /** Remove a member from the gathering. */
    suspend fun removeMemberAsync(request: RemoveMemberRequest): Result<Unit> =
        ack("removeMember", "/remove", request)
}
