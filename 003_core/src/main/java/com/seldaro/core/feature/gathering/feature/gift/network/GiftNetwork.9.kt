package com.seldaro.core.feature.gathering.feature.gift.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

/** Network client for the gift API. */
@InternalSeldaroApi
public class GiftNetwork(
    private val client: HttpClient,
    private val json: Json
) {

    /** POSTs [body] as JSON to [route] under the gift API and decodes the reply as [Res]. */
    private suspend inline fun <reified Req : Any, reified Res> postEnvelope(
        route: String,
        method: String,
        body: Req,
        idempotencyKey: String = IdempotencyKey.fresh()
    ): Result<Res> = safeApiCall("GiftNetwork", method, json) {
        // The API is always called with POST, even for list reads, with the arguments in a JSON
        // body.
        client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/gift", route)) {
            contentType(ContentType.Application.Json)
            // The key is a default argument, so each call gets a new one unless the caller passes
            // one to reuse across retries of the same request.
            header("Idempotency-Key", idempotencyKey)
            setBody(body)
        }
    }

    /** List withdrawals in a gathering. */
    public suspend fun listWithdrawalsAsync(gatheringId: String): Result<WithdrawalListResponse> =
        postEnvelope<GiftByGatheringRequest, WithdrawalListResponse>(
            "/withdrawal/list",
            "listWithdrawals",
            GiftByGatheringRequest(gatheringId = gatheringId)
        ).failOnErrorEnvelope(
            "GiftNetwork",
            "listWithdrawals",
            { it.status },
            { it.message }
        )

    public companion object

}

/**
 * Runs [call] and turns its response into a decoded [T], or a typed [ApiError] for HTTP errors,
 * blank bodies, decode failures, timeouts and other failures. Cancellation is rethrown.
 */
private suspend inline fun <reified T> safeApiCall(
    tag: String,
    method: String,
    json: Json,
    call: () -> HttpResponse
): Result<T> {
    return try {
        val response = call()
        val httpCode = response.status.value
        // A failure to read the body short-circuits to that failure unchanged; the status is
        // checked only once a body was read, so error bodies still reach apiErrorForErrorBody.
        readCappedResponseBody(response, tag, method).fold(
            onSuccess = { rawBody ->
                when {
                    // Non-2xx is checked before blankness, so an error status with an empty body
                    // is mapped from its status code rather than reported as empty_response.
                    !response.status.isSuccess() -> {
                        SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
                        Result.failure(apiErrorForErrorBody(httpCode, rawBody))
                    }
                    // A blank 2xx body cannot be decoded, so it gets its own empty_response error
                    // instead of a decode_error.
                    rawBody.isBlank() -> {
                        SeldaroLogger.e(tag, "$method: blank response body")
                        Result.failure(
                            ApiError.Server(
                                errorCode = "empty_response",
                                message = "Server returned empty response",
                                httpStatus = httpCode
                            )
                        )
                    }
                    else -> {
                        // A 2xx body that fails to decode is reported as decode_error.
                        try {
                            val decoded: T = json.decodeFromString<T>(rawBody)
                            SeldaroLogger.d(tag, "$method: success")
                            Result.success(decoded)
                        } catch (ce: CancellationException) {
                            // The decode catch takes every Exception, so cancellation must be let
                            // through here first or it would be reported as decode_error.
                            throw ce
                        } catch (e: Exception) {
                            SeldaroLogger.e(
                                tag, "$method: 2xx body failed to decode: ${e.message}", e
                            )
                            Result.failure(
                                ApiError.Server(
                                    errorCode = "decode_error",
                                    message = "Response could not be decoded: ${e.message}",
                                    httpStatus = httpCode
                                )
                            )
                        }
                    }
                }
            },
            onFailure = { Result.failure(it) }
        )
    } catch (ce: CancellationException) {
        // Rethrown before the broader catches below, which would otherwise turn coroutine
        // cancellation into an ApiError and stop it from propagating.
        throw ce
    } catch (e: ResponseException) {
        // Maps the error response without re-reading a possibly discarded body.
        Result.failure(apiErrorForResponseException(e, tag, method))
    } catch (e: HttpRequestTimeoutException) {
        // Caught before IOException so timeouts map to ApiError.Timeout rather than a generic
        // network error.
        SeldaroLogger.e(tag, "$method timed out: ${e.message}", e)
        Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
    } catch (e: IOException) {
        SeldaroLogger.e(tag, "$method I/O error: ${e.message}", e)
        Result.failure(
            ApiError.Network(
                errorCode = "network_error",
                message = e.message ?: "Network I/O error",
                cause = e
            )
        )
    } catch (t: Throwable) {
        // Typed catch-all: unexpected failures become ApiError.Network, not raw.
        SeldaroLogger.e(tag, "$method failed: ${t.message}", t)
        // Any remaining Throwable, Errors included, is returned as a failure, so callers only ever
        // see a Result and never an exception other than cancellation.
        Result.failure(
            ApiError.Network(
                errorCode = "network_error",
                message = t.message ?: "Network request failed",
                cause = t
            )
        )
    }
}
