/*
 * Sends stock-movement create and retrieve requests as JSON POSTs through a Ktor HttpClient and
 * turns every outcome into a Result holding either the decoded data or an ApiError. Both paths
 * have the same shape. Each posts to an endpoint resolved from SeldaroConfig and reads the body
 * with readCappedResponseBody. Non-2xx, blank and undecodable bodies become failures, and thrown
 * transport errors map to ApiError variants. The suspend methods returning Result are the main
 * path, and the deprecated callback pair sits on top of them, reducing failures to null or an
 * empty list. Only the create POST carries an Idempotency-Key header.
 */
package com.seldaro.core.feature.stock.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.stock.model.StockMovement
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.unwrapEnvelope
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import com.seldaro.core.network.rest.seldaroClient
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * The network layer for the stock-movement surface.
 */
@InternalSeldaroApi
class StockMovementNetwork internal constructor(
    private val client: HttpClient = seldaroClient,
) : BaseNetwork(), IStockMovementNetwork {

    companion object {
        /**
         * Labels every log line in this class and is passed to the shared envelope and body
         * helpers as their source tag.
         */
        private const val TAG = "StockMovementNetwork"

        /**
         * This returns the instance registered with SeldaroKoin, not a new one.
         */
        fun shared(): StockMovementNetwork = SeldaroKoin.get()
    }

    // Writes resolve the CREATE endpoint; reads resolve RETRIEVE.

    // ── Callback idiom — deprecated pair ─

    @Deprecated(
        message = "Callback idiom: use createAsync, whose failure is a typed ApiError instead of null.",
        replaceWith = ReplaceWith("createAsync(request)"),
    )
    /**
     * Uses the same postCreate call as createAsync, but runs the envelope through
     * failOnErrorEnvelope and then getOrNull. The callback gets the decoded response on success
     * and null on any failure, so the ApiError is lost.
     */
    override suspend fun create(request: CreateStockMovementRequest, onResult: (StockMovementResponse?) -> Unit) {
        onResult(postCreate(request).failOnErrorEnvelope(
            tag = TAG,
            method = "create",
            statusOf = { it.status },
            messageOf = { it.message.takeUnless(String::isBlank) },
        ).getOrNull())
    }

    @Deprecated(
        message = "Callback idiom: use retrieveAsync; this one reports a failed load as an empty ledger.",
        replaceWith = ReplaceWith("retrieveAsync(request)"),
    )
    /**
     * Delegates to retrieveAsync and substitutes an empty list for any failure, so the callback
     * cannot tell a network or server error apart from a ledger with no movements.
     */
    override suspend fun retrieve(request: RetrieveStockMovementRequest, onResult: (List<StockMovement>) -> Unit) {
        onResult(retrieveAsync(request).getOrElse { emptyList() })
    }

    // ── Public API — suspend + Result ──────────────────────────────────

    override suspend fun createAsync(request: CreateStockMovementRequest): Result<StockMovement> =
        postCreate(request).unwrapEnvelope(
            tag = TAG,
            method = "create",
            statusOf = { it.status },
            messageOf = { it.message.takeUnless(String::isBlank) },
            payloadOf = { it.payload },
        )

    /**
     * Builds a Result of the raw response envelope first and only extracts the payload at the end.
     * Transport, HTTP and decode failures are all handed to the same unwrapEnvelope call.
     */
    override suspend fun retrieveAsync(request: RetrieveStockMovementRequest): Result<List<StockMovement>> {
        val response: Result<RetrieveStockMovementResponse> = try {
            // Unlike create, this read sends no Idempotency-Key header.
            val response = client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/stock/", "RETRIEVE")) {
                contentType(ContentType.Application.Json)
                setBody(request)
            }
            // Captured before the body is read so each failure below can carry it. For example, a
            // 200 with a whitespace-only body becomes ApiError.Server("empty_response", ..., 200).
            val httpCode = response.status.value
            // A failure from reading the body is passed on unchanged by onFailure. On success the
            // status is checked before blankness, so a 500 with an empty body goes to
            // apiErrorForErrorBody rather than becoming empty_response.
            response.readCappedResponseBody(TAG, "retrieve").fold(
                onSuccess = { body ->
                    if (!response.status.isSuccess()) {
                        SeldaroLogger.e(TAG, "retrieve: HTTP error ($httpCode)")
                        Result.failure(httpCode.apiErrorForErrorBody(body))
                    } else if (body.isBlank()) {
                        SeldaroLogger.e(TAG, "retrieve: blank response body")
                        Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                    } else {
                        try {
                            val decoded = decoder.decodeFromString<RetrieveStockMovementResponse>(body)
                            SeldaroLogger.d(TAG, "retrieve: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // Listed ahead of the generic Exception clause so cancellation is not
                            // recorded as a decode_error.
                            throw e
                        } catch (e: Exception) {
                            SeldaroLogger.e(TAG, "retrieve: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode))
                        }
                    }
                },
                onFailure = { Result.failure(it) },
            )
        } catch (e: CancellationException) {
            // Cancellation must escape the method; without this clause the final Throwable clause
            // would catch it and return a Network failure.
            throw e
        } catch (e: ResponseException) {
            // Covers a client that throws on error statuses, while the isSuccess check above
            // covers one that returns the response.
            Result.failure(apiErrorForResponseException(e, TAG, "retrieve"))
        } catch (e: HttpRequestTimeoutException) {
            // Sits ahead of the IOException clause so a timeout maps to ApiError.Timeout and keeps
            // the exception as its cause.
            SeldaroLogger.e(TAG, "retrieve timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "retrieve I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "retrieve failed: ${t.message}", t)
            // Any other throwable ends as a Network failure, with a fallback message when the
            // throwable has none.
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
        // The read envelope has no status, so statusOf yields null. Unlike the create calls, no
        // messageOf is given.
        return response.unwrapEnvelope(
            tag = TAG,
            method = "retrieve",
            statusOf = { null }, // the read endpoint carries no status
            payloadOf = { it.payload },
        )
    }

    /** Shared create POST + decode; the write envelope gets each surface's own failure treatment. */
    private suspend fun postCreate(request: CreateStockMovementRequest): Result<StockMovementResponse> {
        // A fresh key per call, sent with the write request
        val idempotencyKey = IdempotencyKey.fresh()
        return try {
            // The key is obtained inside postCreate on each call, so callers of create and
            // createAsync cannot reuse one across two calls.
            val response = client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/stock/", "CREATE")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            // getOrElse is inline, so this return leaves postCreate at once with the body-read
            // failure, where retrieveAsync uses fold instead.
            val body = response.readCappedResponseBody(TAG, "create"
            ).getOrElse { return Result.failure(it) }
            // Same order as in retrieveAsync: the HTTP status is judged before the body's
            // blankness.
            if (!response.status.isSuccess()) {
                SeldaroLogger.e(TAG, "create: HTTP error ($httpCode)")
                Result.failure(httpCode.apiErrorForErrorBody(body))
            } else if (body.isBlank()) {
                SeldaroLogger.e(TAG, "create: blank response body")
                Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
            } else {
                try {
                    // Decodes the whole write envelope, not just the movement. Status, message and
                    // payload are picked out later by create and createAsync.
                    val decoded = decoder.decodeFromString<StockMovementResponse>(body)
                    SeldaroLogger.d(TAG, "create: success")
                    Result.success(decoded)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    SeldaroLogger.e(TAG, "create: 2xx body failed to decode: ${e.message}", e)
                    Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode))
                }
            }
        } catch (e: CancellationException) {
            // Rethrown for the same reason as in retrieveAsync, so cancelling the coroutine never
            // turns into a failed Result.
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, "create"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "create timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "create I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "create failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", t.message ?: "Network request failed", t))
        }
    }
}
