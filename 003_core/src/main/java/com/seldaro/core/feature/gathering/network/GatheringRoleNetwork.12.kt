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
public class GatheringRoleNetwork(
) : BaseNetwork() {
    /** Transfers gathering ownership; the call is authorised by a step-up token. */
    public suspend fun transferOwnershipAsync(
        request: TransferOwnershipRequest,
        stepUpToken: String,
    ): Result<MyMembership> {
        // Every failure is mapped to a typed ApiError; only cancellation propagates.
        val envelope: Result<GatheringRoleEnvelope<MyMembership>> =
            try {
                run {
                    val response = post("/transfer", request, stepUpToken)
                    val httpCode = response.status.value
                    val rawBody = response.readCappedResponseBody("GatheringRoleNetwork", "transferOwnership")
                    if (rawBody.isFailure) {
                        // The read failure is passed through as is; the not-null assertion holds
                        // because isFailure was just checked.
                        return@run Result.failure(rawBody.exceptionOrNull()!!)
                    }
                    val body = rawBody.getOrThrow()
                    // Checked only after the body has been read, so the error mapping can use the
                    // server's error payload.
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e("GatheringRoleNetwork", "transferOwnership: HTTP error ($httpCode)")
                        return@run Result.failure(apiErrorForErrorBody(httpCode, body))
                    }
                    // A 2xx with a blank body is reported as a server error rather than handed to
                    // the decoder.
                    if (body.isBlank()) {
                        SeldaroLogger.e("GatheringRoleNetwork", "transferOwnership: blank response body")
                        return@run Result.failure(
                            ApiError.Server("empty_response", "Server returned empty response", httpCode),
                        )
                    }
                    try {
                        val parsed = decoder.decodeFromString(GatheringRoleEnvelope.serializer(MyMembership.serializer()), body)
                        SeldaroLogger.d("GatheringRoleNetwork", "transferOwnership: success")
                        Result.success(parsed)
                    } catch (e: CancellationException) {
                        // Rethrown ahead of the generic Exception catch, which would otherwise
                        // swallow cancellation during decoding.
                        throw e
                    } catch (e: Exception) {
                        // Only 2xx bodies reach here, so a decode failure is reported as a
                        // server-side fault that keeps the HTTP code.
                        SeldaroLogger.e("GatheringRoleNetwork", "transferOwnership: 2xx body failed to decode: ${e.message}", e)
                        Result.failure(
                            ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode),
                        )
                    }
                }
            } catch (t: CancellationException) {
                // Rethrown before the Throwable catch below so coroutine cancellation is never
                // turned into a failed Result.
                throw t
            } catch (t: ResponseException) {
                // Placed before the IOException and Throwable catches so a thrown HTTP status
                // error gets mapped by its response.
                Result.failure(t.apiErrorForResponseException("GatheringRoleNetwork", "transferOwnership"))
            } catch (t: HttpRequestTimeoutException) {
                SeldaroLogger.e("GatheringRoleNetwork", "transferOwnership timed out: ${t.message}", t)
                Result.failure(ApiError.Timeout(cause = t, message = t.message ?: "Request timed out"))
            } catch (t: IOException) {
                SeldaroLogger.e("GatheringRoleNetwork", "transferOwnership I/O error: ${t.message}", t)
                Result.failure(ApiError.Network("network_error", t.message ?: "Network I/O error", t))
            } catch (t: Throwable) {
                SeldaroLogger.e("GatheringRoleNetwork", "transferOwnership failed: ${t.message}", t)
                Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
            }
        // Transport and decode failures are already a failed Result here; success, data and error
        // are read from the envelope.
        return unwrapEnvelope(
            envelope,
            "GatheringRoleNetwork",
            "transferOwnership",
            { it.success },
            { it.data },
            { it.error },
        )
    }
}
