package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.gathering.model.MyMembership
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
internal class GatheringRoleNetwork : BaseNetwork() {

    /** Posts to `/me` and returns the caller's membership in the given gathering. */
    suspend fun myMembershipAsync(gatheringId: String): Result<MyMembership> {
        val method = "myMembership"
        val raw: Result<GatheringRoleEnvelope<MyMembership>> = try {
            val response = post(ROUTE_MY_MEMBERSHIP, MyMembershipRequest(gatheringId), null)
            val status = response.status.value
            val bodyResult = response.readCappedResponseBody(TAG, method)
            val readFailure = bodyResult.exceptionOrNull()

            if (readFailure != null) {
                // The body could not be read; pass that failure on unchanged.
                Result.failure(readFailure)
            } else {
                val body = bodyResult.getOrThrow()
                // The body is read before the status check so a non-2xx response can still be
                // turned into a specific ApiError from its error payload.
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(TAG, "$method: HTTP error ($status)")
                    Result.failure(apiErrorForErrorBody(status, body))
                } else if (body.isBlank()) {
                    SeldaroLogger.e(TAG, "$method: blank response body")
                    Result.failure(
                        ApiError.Server("empty_response", "Server returned empty response", status)
                    )
                } else {
                    try {
                        // Only the envelope shape is checked here; whether the server reported
                        // success is decided later by unwrapEnvelope.
                        val env = decoder.decodeFromString<GatheringRoleEnvelope<MyMembership>>(body)
                        SeldaroLogger.d(TAG, "$method: success")
                        Result.success(env)
                    } catch (e: CancellationException) {
                        // Coroutine cancellation must propagate rather than become a decode_error;
                        // this rethrow comes before the general Exception catch, which would
                        // otherwise swallow it.
                        throw e
                    } catch (e: Exception) {
                        SeldaroLogger.e(TAG, "$method: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(
                            ApiError.Server(
                                "decode_error",
                                "Response could not be decoded: ${e.message}",
                                status
                            )
                        )
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown before the Throwable catch below so a cancelled caller is not reported as a
            // network failure.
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

        // Transport and decode failures pass through; a decoded envelope is split into data or
        // error using its ok flag.
        return raw.unwrapEnvelope(TAG, method, { it.ok }, { it.data }, { it.error })
    }

    companion object {

        private const val TAG = "GatheringRoleNetwork"

        private const val ROUTE_MY_MEMBERSHIP = "/me"
    }
}
