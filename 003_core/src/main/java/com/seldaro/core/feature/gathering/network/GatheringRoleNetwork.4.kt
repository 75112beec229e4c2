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

    companion object {
        private const val TAG = "GatheringRoleNetwork"
        private const val PATH_MEMBERS = "/members"
    }

    // Posts the members request, reads the capped body, decodes the envelope and
    // maps every failure to an ApiError before unwrapping the envelope.
    suspend fun membersAsync(gatheringId: String): Result<MembersResponse> {
        val method = "members"
        val result: Result<GatheringRoleEnvelope<MembersResponse>> = try {
            val response = post(PATH_MEMBERS, MembersRequest(gatheringId), null)
            val httpCode = response.status.value
            readCappedResponseBody(response, TAG, method).fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "$method: HTTP error ($httpCode)")
                        // A non-2xx status is checked before the blank check, so an error response
                        // with an empty body still maps through the error-body path with its HTTP
                        // code.
                        Result.failure(apiErrorForErrorBody(httpCode, body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "$method: blank response body")
                        Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", httpCode)
                        )
                    } else {
                        try {
                            val decoded = decoder.decodeFromString(
                                GatheringRoleEnvelope.serializer(MembersResponse.serializer()),
                                body
                            )
                            SeldaroLogger.d(TAG, "$method: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // A cancelled coroutine must stay cancelled, so CancellationException
                            // is rethrown before the generic catch turns it into a decode failure.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(
                                ApiError.Server(
                                    "decode_error",
                                    "Response could not be decoded: ${e.message}",
                                    httpCode
                                )
                            )
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            // Rethrown before the Throwable catch below so cancellation is never reported as a
            // network error.
            throw e
        } catch (e: ResponseException) {
            // ResponseException is caught before IOException and Throwable so HTTP status failures
            // raised by the client keep their own mapping.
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
        // Every failure above is already an ApiError in result; only a decoded envelope is checked
        // for its success flag, data and error here.
        return unwrapEnvelope(
            result,
            TAG,
            method,
            { it.success },
            { it.data },
            { it.error }
        )
    }

}
