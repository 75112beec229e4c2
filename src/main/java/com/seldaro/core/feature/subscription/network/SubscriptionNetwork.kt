/*
 * Wraps five subscription and plan POST calls (retrieve, create and cancel on one path, told apart
 * by an event name, and plan retrieval on another) and turns each outcome into a Result whose
 * failure is an ApiError. Each *Async method builds its URL through subscriptionRouteFor and sends
 * a JSON body with an Idempotency-Key header. It reads the body with a size cap, then classifies
 * the response by HTTP status, blankness and decoding before passing the result through
 * failOnErrorEnvelope. Thrown exceptions become typed errors, except coroutine cancellation, which
 * is rethrown. The deprecated callback methods launch the matching *Async call on a scope owned by
 * the instance and hand the caller null on any failure.
 */
package com.seldaro.core.feature.subscription.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.AppJson
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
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

import kotlin.ReplaceWith

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Keeps no per-request state: the JSON instance and the coroutine scope are fixed at construction
 * and shared by every call on the instance. The client defaults to seldaroClient, and another
 * HttpClient can be passed to the constructor.
 */
@InternalSeldaroApi
class SubscriptionNetwork(
    private val client: HttpClient = seldaroClient
) {
    private val json = AppJson.json
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope or the other launches, so a
     * callback that throws does not stop later ones. Dispatchers.Default means the deprecated
     * callbacks run on a background thread, not on the caller's thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Queries by userId alone: businessId and status stay null, and page and limit keep their
     * defaults of 1 and 50 from RetrieveSubscriptionsRequest.
     */
    suspend fun retrieveMineAsync(userId: String): Result<SubscriptionResponse> {
        // The key is taken once, before the request, so it stays the same for the whole method
        // call; a caller that calls again gets a key from a new fresh() call.
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<SubscriptionResponse> = try {
            // Retrieve, create and cancel all post to the same base path, and only the event
            // argument differs. The final endpoint therefore comes from configuration, not from
            // the path alone.
            val response = client.post(subscriptionRouteFor("/api/subscription/", "RETRIEVE")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(RetrieveSubscriptionsRequest(userId = userId))
            }
            // The status code is captured here so that every failure built below, including a
            // decode failure on a 2xx, carries it.
            val httpCode = response.status.value
            // A failed body read is passed on as it is.
            response.readCappedResponseBody(TAG, "retrieveMine").fold(
                onSuccess = { body ->
                    when {
                        // The body is read before the status is checked, so an error response's
                        // body reaches apiErrorForErrorBody; for example, a 404 gives
                        // apiErrorForErrorBody(404, body). A non-2xx status is a failure even when
                        // its body would decode.
                        !response.status.isSuccess() -> {
                            SeldaroLogger.e(TAG, "retrieveMine: HTTP error (${httpCode})")
                            Result.failure(apiErrorForErrorBody(httpCode, body))
                        }
                        // isBlank also catches bodies that hold only whitespace: a 200 with "  "
                        // fails as ApiError.Server("empty_response", …, 200) without any decode
                        // attempt.
                        body.isBlank() -> {
                            SeldaroLogger.e(TAG, "retrieveMine: blank response body")
                            Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                        }
                        else -> try {
                            val decoded = json.decodeFromString<SubscriptionResponse>(body)
                            SeldaroLogger.d(TAG, "retrieveMine: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            // Rethrown so that a cancellation during decoding is not turned into a
                            // decode_error.
                            throw e
                        } catch (e: Exception) {
                            // A 2xx body that won't decode is reported as a server error.
                            SeldaroLogger.e(TAG, "retrieveMine: 2xx body failed to decode: ${e.message}", e)
                            // Example: a 200 whose body is "{" fails here with code "decode_error"
                            // and httpCode 200, with the parser's message appended.
                            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode))
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            // On the JVM, kotlinx's CancellationException is this same java.util.concurrent type.
            // Rethrowing it keeps the coroutine cancelled instead of letting the Throwable branch
            // report it as a network_error, so this catch must stay first.
            throw e
        } catch (e: ResponseException) {
            // Reached only if the client throws on non-2xx statuses. In that case post never
            // returns, the status check above does not run, and the error is built from the
            // exception instead.
            Result.failure(apiErrorForResponseException(e, TAG, "retrieveMine"))
        } catch (e: HttpRequestTimeoutException) {
            // Must stay ahead of the IOException branch, because Ktor's
            // HttpRequestTimeoutException is an IOException; moved below it, timeouts would be
            // reported as network_error.
            SeldaroLogger.e(TAG, "retrieveMine timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "retrieveMine I/O error: ${e.message}", e)
            // Connection and stream failures become network_error, and a null exception message
            // falls back to fixed text.
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (e: Throwable) {
            SeldaroLogger.e(TAG, "retrieveMine failed: ${e.message}", e)
            // Catch-all: anything else thrown, Errors included, still yields a failure with code
            // network_error instead of escaping the suspend call.
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
        // Runs on every outcome, success or failure. The selectors hand it the decoded status and
        // message, and a null or blank message is passed as null, so a message of "  " arrives as
        // null.
        return failOnErrorEnvelope(
            result,
            TAG, "retrieveMine", { it.status }, { it.message.takeUnless { m -> m.isNullOrBlank() } }
        )
    }

    /**
     * Same pipeline as retrieveMineAsync with event CREATE; the caller's request object is sent
     * unchanged as the body.
     */
    suspend fun createAsync(request: CreateSubscriptionRequest): Result<SubscriptionResponse> {
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<SubscriptionResponse> = try {
            val response = client.post(subscriptionRouteFor("/api/subscription/", "CREATE")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            response.readCappedResponseBody(TAG, "create").fold(
                onSuccess = { body ->
                    when {
                        !response.status.isSuccess() -> {
                            SeldaroLogger.e(TAG, "create: HTTP error (${httpCode})")
                            Result.failure(apiErrorForErrorBody(httpCode, body))
                        }
                        body.isBlank() -> {
                            SeldaroLogger.e(TAG, "create: blank response body")
                            Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                        }
                        else -> try {
                            val decoded = json.decodeFromString<SubscriptionResponse>(body)
                            SeldaroLogger.d(TAG, "create: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            // A 2xx body that won't decode is reported as a server error.
                            SeldaroLogger.e(TAG, "create: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode))
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, "create"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "create timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "create I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (e: Throwable) {
            SeldaroLogger.e(TAG, "create failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
        return failOnErrorEnvelope(
            result,
            TAG, "create", { it.status }, { it.message.takeUnless { m -> m.isNullOrBlank() } }
        )
    }

    /**
     * Same pipeline with event CANCEL. A success is a SubscriptionResponse decoded from the body,
     * and it is still subject to failOnErrorEnvelope.
     */
    suspend fun cancelAsync(request: CancelSubscriptionRequest): Result<SubscriptionResponse> {
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<SubscriptionResponse> = try {
            val response = client.post(subscriptionRouteFor("/api/subscription/", "CANCEL")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
            val httpCode = response.status.value
            response.readCappedResponseBody(TAG, "cancel").fold(
                onSuccess = { body ->
                    when {
                        !response.status.isSuccess() -> {
                            SeldaroLogger.e(TAG, "cancel: HTTP error (${httpCode})")
                            Result.failure(apiErrorForErrorBody(httpCode, body))
                        }
                        body.isBlank() -> {
                            SeldaroLogger.e(TAG, "cancel: blank response body")
                            Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                        }
                        else -> try {
                            val decoded = json.decodeFromString<SubscriptionResponse>(body)
                            SeldaroLogger.d(TAG, "cancel: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            // A 2xx body that won't decode is reported as a server error.
                            SeldaroLogger.e(TAG, "cancel: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode))
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, "cancel"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "cancel timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "cancel I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (e: Throwable) {
            SeldaroLogger.e(TAG, "cancel failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
        return failOnErrorEnvelope(
            result,
            TAG, "cancel", { it.status }, { it.message.takeUnless { m -> m.isNullOrBlank() } }
        )
    }

    /**
     * Same pipeline as the subscription calls, but it posts to the plan path and decodes a
     * PlanResponse. The envelope check reads PlanResponse's own status and message.
     */
    suspend fun retrievePlansAsync(businessId: String): Result<PlanResponse> {
        val idempotencyKey = IdempotencyKey.fresh()
        val result: Result<PlanResponse> = try {
            val response = client.post(subscriptionRouteFor("/api/subscription-plan/", "RETRIEVE")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(RetrievePlansRequest(businessId = businessId))
            }
            val httpCode = response.status.value
            response.readCappedResponseBody(TAG, "retrievePlans").fold(
                onSuccess = { body ->
                    when {
                        !response.status.isSuccess() -> {
                            SeldaroLogger.e(TAG, "retrievePlans: HTTP error (${httpCode})")
                            Result.failure(apiErrorForErrorBody(httpCode, body))
                        }
                        body.isBlank() -> {
                            SeldaroLogger.e(TAG, "retrievePlans: blank response body")
                            Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
                        }
                        else -> try {
                            val decoded = json.decodeFromString<PlanResponse>(body)
                            SeldaroLogger.d(TAG, "retrievePlans: success")
                            Result.success(decoded)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            // A 2xx body that won't decode is reported as a server error.
                            SeldaroLogger.e(TAG, "retrievePlans: 2xx body failed to decode: ${e.message}", e)
                            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode))
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, "retrievePlans"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "retrievePlans timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "retrievePlans I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network I/O error", e))
        } catch (e: Throwable) {
            SeldaroLogger.e(TAG, "retrievePlans failed: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", e.message ?: "Network request failed", e))
        }
        return failOnErrorEnvelope(
            result,
            TAG, "retrievePlans", { it.status }, { it.message.takeUnless { m -> m.isNullOrBlank() } }
        )
    }

    // ── Legacy callback idiom — deprecated bridges over the *Async methods ──
    // Failures reach the callback as null; callers are steered to the typed
    // `*Async` methods instead.

    @Deprecated(
        message = "Callback idiom: use retrieveMineAsync, whose failure is a typed ApiError instead of null.",
        replaceWith = ReplaceWith("retrieveMineAsync(userId)")
    )
    fun retrieveMine(userId: String, onResult: (SubscriptionResponse?) -> Unit) {
        // getOrNull drops the ApiError, so the callback cannot tell a timeout from a server error
        // or a rejected envelope: all of them arrive as null. The method returns at once, and
        // onResult runs later on a Default-dispatcher thread.
        scope.launch { onResult(retrieveMineAsync(userId).getOrNull()) }
    }

    @Deprecated(
        message = "Callback idiom: use createAsync, whose failure is a typed ApiError instead of null.",
        replaceWith = ReplaceWith("createAsync(request)")
    )
    fun create(request: CreateSubscriptionRequest, onResult: (SubscriptionResponse?) -> Unit) {
        scope.launch { onResult(createAsync(request).getOrNull()) }
    }

    @Deprecated(
        message = "Callback idiom: use cancelAsync, whose failure is a typed ApiError instead of null.",
        replaceWith = ReplaceWith("cancelAsync(request)")
    )
    /**
     * A null here does not show whether the cancel reached the server; a timeout after the request
     * was sent also gives null.
     */
    fun cancel(request: CancelSubscriptionRequest, onResult: (SubscriptionResponse?) -> Unit) {
        scope.launch { onResult(cancelAsync(request).getOrNull()) }
    }

    @Deprecated(
        message = "Callback idiom: use retrievePlansAsync, whose failure is a typed ApiError instead of null.",
        replaceWith = ReplaceWith("retrievePlansAsync(businessId)")
    )
    fun retrievePlans(businessId: String, onResult: (PlanResponse?) -> Unit) {
        scope.launch { onResult(retrievePlansAsync(businessId).getOrNull()) }
    }

    companion object {
        /**
         * Log tag for every message in this class, also passed to readCappedResponseBody,
         * apiErrorForResponseException and failOnErrorEnvelope.
         */
        private const val TAG = "SubscriptionNetwork"

        /**
         * Resolves the instance registered with `SeldaroKoin`. Whether a call returns one shared
         * object depends on how that registration is declared.
         */
        fun shared(): SubscriptionNetwork = SeldaroKoin.get()
    }
}

/**
 * api is the base path and event the operation name, and both go to getRestApiEndPointFor, which
 * builds the final URL. SeldaroConfig.shared() is read on every call rather than cached, so each
 * request uses whatever that call returns at the time.
 */
fun subscriptionRouteFor(api: String, event: String): String {
    return SeldaroConfig.shared().getRestApiEndPointFor(api, event)
}
