package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.gathering.model.MyMembership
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
internal class GatheringRoleNetwork : BaseNetwork() {

    /** Accepts a role invitation identified by its token and returns the resulting membership. */
    suspend fun acceptInvitationAsync(token: String): Result<MyMembership> {
        val method = "acceptInvitation"
        // Every outcome, including transport failures, is first turned into a Result of the
        // envelope, so that unwrapEnvelope is the single place that turns the envelope into the
        // membership or an error.
        val outcome: Result<GatheringRoleEnvelope<MyMembership>> = try {
                val response = post("/accept", RoleInvitationTokenRequest(token), stepUpToken = null)
                val statusCode = response.status.value
                val bodyResult = readCappedResponseBody(response, "GatheringRoleNetwork", method)
                val bodyError = bodyResult.exceptionOrNull()
                when {
                    // A body read failure wins over the status code, because neither the error
                    // branch nor the success branch can go on without the body text.
                    bodyError != null -> Result.failure(bodyError)
                    !response.status.isSuccess() -> {
                        val body = bodyResult.getOrThrow()
                        SeldaroLogger.e("GatheringRoleNetwork", "$method: HTTP error ($statusCode)")
                        // A non-2xx status is judged from the body text, so the server's own error
                        // payload can shape the ApiError rather than the bare status.
                        Result.failure(apiErrorForErrorBody(statusCode, body))
                    }
                    else -> {
                        val body = bodyResult.getOrThrow()
                        // A 2xx reply with a blank or whitespace-only body is reported as a server
                        // error with code empty_response, not passed on to the decoder.
                        if (body.isBlank()) {
                            SeldaroLogger.e("GatheringRoleNetwork", "$method: blank response body")
                            Result.failure(
                                ApiError.Server(
                                    code = "empty_response",
                                    message = "Server returned empty response",
                                    statusCode = statusCode,
                                ),
                            )
                        } else {
                            try {
                                val decoded = decoder.decodeFromString(
                                    GatheringRoleEnvelope.serializer(MyMembership.serializer()),
                                    body,
                                )
                                SeldaroLogger.d("GatheringRoleNetwork", "$method: success")
                                Result.success(decoded)
                            } catch (error: CancellationException) {
                                // Cancellation is rethrown before the general Exception catch so
                                // that a cancelled coroutine stops instead of being reported as a
                                // decode_error.
                                throw error
                            } catch (error: Exception) {
                                SeldaroLogger.e("GatheringRoleNetwork", "$method: 2xx body failed to decode: ${error.message}", error)
                                Result.failure(
                                    ApiError.Server(
                                        code = "decode_error",
                                        message = "Response could not be decoded: ${error.message}",
                                        statusCode = statusCode,
                                    ),
                                )
                            }
                        }
                    }
                }
            } catch (error: CancellationException) {
                // This must stay the first catch, since the Throwable catch below would otherwise
                // turn cancellation into a network_error Result.
                throw error
            } catch (error: ResponseException) {
                Result.failure(apiErrorForResponseException(error, "GatheringRoleNetwork", method))
            } catch (error: HttpRequestTimeoutException) {
                SeldaroLogger.e("GatheringRoleNetwork", "$method timed out: ${error.message}", error)
                Result.failure(ApiError.Timeout(message = error.message ?: "Request timed out", cause = error))
            } catch (error: IOException) {
                SeldaroLogger.e("GatheringRoleNetwork", "$method I/O error: ${error.message}", error)
                Result.failure(ApiError.Network(code = "network_error", message = error.message ?: "Network I/O error", cause = error))
            } catch (error: Throwable) {
                SeldaroLogger.e("GatheringRoleNetwork", "$method failed: ${error.message}", error)
                Result.failure(ApiError.Network(code = "network_error", message = error.message ?: "Network request failed", cause = error))
            }
        // The envelope's success flag and error text decide the final Result, so a 2xx reply that
        // decodes can still fail at this step.
        return unwrapEnvelope(
            outcome = outcome,
            tag = "GatheringRoleNetwork",
            method = method,
            selectData = { it.body },
            isSuccess = { it.success },
            errorMessage = { it.error },
        )
    }
}
