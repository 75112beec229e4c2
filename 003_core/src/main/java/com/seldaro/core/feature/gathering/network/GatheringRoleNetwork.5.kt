package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.gathering.model.RoleInvitationView
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import com.seldaro.core.network.unwrapEnvelope
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException

@InternalSeldaroApi
public class GatheringRoleNetwork internal constructor(
    internal val client: HttpClient,
) : BaseNetwork() {

    /**
     * Lists the role invitations of [gatheringId]. Sent as a POST to
     * `/invitations`; the decoded envelope is unwrapped into the list.
     */
    public suspend fun listInvitationsAsync(
        gatheringId: String,
    ): Result<List<RoleInvitationView>> {
        val tag = "GatheringRoleNetwork"
        val method = "listInvitations"
        val json = decoder
        val result: Result<GatheringRoleEnvelope<List<RoleInvitationView>>> = try {
            val response = post("/invitations", ListRoleInvitationsRequest(gatheringId), null)
            val httpCode = response.status.value
            // A failure from reading the capped body is passed through unchanged, without the
            // status checks.
            readCappedResponseBody(response, tag, method).fold(
                onSuccess = { body ->
                    when {
                        // A non-2xx status is checked before the blank test, so an error response
                        // with an empty body still reports its HTTP code through
                        // apiErrorForErrorBody.
                        !response.status.isSuccess() -> {
                            SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                            Result.failure(apiErrorForErrorBody(httpCode, body))
                        }
                        // A blank 2xx body is reported as empty_response rather than handed to the
                        // decoder, keeping it apart from a malformed body (decode_error).
                        body.isBlank() -> {
                            SeldaroLogger.e(tag, "$method: blank response body")
                            Result.failure(
                                ApiError.Server("empty_response", "Server returned empty response", httpCode),
                            )
                        }
                        else -> try {
                            val decoded = json.decodeFromString<GatheringRoleEnvelope<List<RoleInvitationView>>>(body)
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // The decode catch also rethrows cancellation, since its broad
                            // Exception catch would otherwise wrap it as a decode_error.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    "decode_error",
                                    "Response could not be decoded: ${e.message}",
                                    httpCode,
                                ),
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of being turned into a
            // failed Result; this catch sits before the Throwable catch, which would otherwise
            // swallow it.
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
        // Every transport, status and decode failure is already a failed Result here; success,
        // data and error fields of the envelope decide the final outcome.
        return unwrapEnvelope(result, tag, method, { it.success }, { it.data }, { it.error })
    }
}
