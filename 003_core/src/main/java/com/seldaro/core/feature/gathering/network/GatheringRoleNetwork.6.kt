package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.gathering.model.GatheringRoleAudit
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
import kotlinx.serialization.decodeFromString

@InternalSeldaroApi
public class GatheringRoleNetwork : BaseNetwork() {

    /** POST `/audit` — role audit log. */
    public suspend fun auditAsync(request: RoleAuditRequest): Result<List<GatheringRoleAudit>> {
        val method = "audit"
        val tag = "GatheringRoleNetwork"
        val json = decoder
        val envelopeResult: Result<GatheringRoleEnvelope<List<GatheringRoleAudit>>> = try {
            val response = post("/audit", request, null)
            val httpCode = response.status.value
            // Size-capped body read
            val bodyResult = response.readCappedResponseBody(tag, method)
            val readError = bodyResult.exceptionOrNull()
            if (readError != null) {
                // A failed or over-cap body read skips the status and decode steps and is returned
                // as is.
                Result.failure(readError)
            } else {
                val body = bodyResult.getOrThrow()
                // The body is read before the status check so an error response's body can feed
                // apiErrorForErrorBody.
                if (!response.status.isSuccess()) {
                    SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                    Result.failure(apiErrorForErrorBody(httpCode, body))
                } else if (body.isBlank()) {
                    SeldaroLogger.e(tag, "$method: blank response body")
                    Result.failure(
                        ApiError.Server("empty_response", "Server returned empty response", httpCode),
                    )
                } else {
                    try {
                        val decoded = json.decodeFromString<GatheringRoleEnvelope<List<GatheringRoleAudit>>>(body)
                        SeldaroLogger.d(tag, "$method: success")
                        Result.success(decoded)
                    } catch (ce: CancellationException) {
                        // Rethrown here too, because the generic Exception catch just below would
                        // otherwise swallow a cancellation raised during decoding.
                        throw ce
                    } catch (e: Exception) {
                        // A 2xx body that fails to decode becomes a Server error instead of throwing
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
            }
        } catch (ce: CancellationException) {
            // Cancellation must propagate so the coroutine actually stops; the Throwable catch
            // below would otherwise turn it into a Network failure.
            throw ce
        } catch (e: ResponseException) {
            // Catches exceptions that carry an HTTP response, for example when the client is set
            // to throw on non-2xx statuses.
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
        // Transport-level failures pass through unchanged; a decoded envelope is then judged by
        // its own success flag, data and error fields.
        return envelopeResult.unwrapEnvelope(
            "GatheringRoleNetwork",
            method,
            { it.success },
            { it.data },
            { it.error },
        )
    }
}
