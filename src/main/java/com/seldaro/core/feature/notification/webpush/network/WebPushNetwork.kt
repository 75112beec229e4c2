/*
 * Calls the server's web-push endpoints to register a push subscription, remove it, and fetch the
 * VAPID public key. Each suspend method builds its URL from SeldaroConfig and sends the request
 * through the injected client. It reads the body with readCappedResponseBody and passes it to
 * decodeBody, which turns a non-2xx status, a blank body or undecodable JSON into a failure.
 * Thrown exceptions are mapped by type into Result failures, except cancellation, which is
 * rethrown. The deprecated callback methods launch the suspend versions on a shared scope and
 * reduce the Result to a nullable value.
 */
package com.seldaro.core.feature.notification.webpush.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.error.ApiError
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.apiErrorForErrorBody
import com.seldaro.core.network.rest.apiErrorForResponseException
import com.seldaro.core.network.rest.readCappedResponseBody
import com.seldaro.core.network.rest.seldaroClient
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.DeserializationStrategy

/**
 * Network client for the web-push endpoints under `/api/push/webpush/`.
 *
 * `subscribe`/`unsubscribe` are Ktor POSTs, each carrying a fresh `Idempotency-Key`. Response bodies
 * are decoded with [BaseNetwork.decoder], and for subscribe/unsubscribe the envelope status is
 * validated via `failOnErrorEnvelope`. The VAPID public key is fetched with a GET under the same path.
 * The callback variants run on [scope]; errors map to typed [ApiError]s.
 */
@InternalSeldaroApi
class WebPushNetwork(private val client: HttpClient = seldaroClient) : BaseNetwork(), IWebPushNetwork {

    companion object {
        /**
         * Log tag for every message here; it is also passed to the shared body and error helpers
         * so their logs carry the same tag.
         */
        private const val TAG = "WebPushNetwork"

        /** Resolved from the DI graph. */
        fun shared(): WebPushNetwork = SeldaroKoin.get<WebPushNetwork>()
    }

    /**
     * The SupervisorJob keeps one failed callback launch from cancelling the scope, so later
     * callback calls still run. Because of Dispatchers.Default, onResult is invoked on a
     * background thread, not the caller's.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** `POST /api/push/webpush/subscribe` → `status` + `message` envelope; the callback gets null on failure. */
    @Deprecated("Use subscribeAsync", ReplaceWith("subscribeAsync(request)"))
    override fun subscribe(request: WebPushSubscribeRequest, onResult: (WebPushSubscribeResponse?) -> Unit) {
        // getOrNull drops the ApiError, so callback users see only null and cannot tell a timeout
        // from a server rejection.
        scope.launch { onResult(subscribeAsync(request).getOrNull()) }
    }

    /** `POST /api/push/webpush/unsubscribe` → `status` + `message` envelope; the callback gets null on failure. */
    @Deprecated("Use unsubscribeAsync", ReplaceWith("unsubscribeAsync(endpoint)"))
    override fun unsubscribe(endpoint: String, onResult: (WebPushSubscribeResponse?) -> Unit) {
        scope.launch { onResult(unsubscribeAsync(endpoint).getOrNull()) }
    }

    /** `GET /api/push/webpush/vapid-public-key` → `{vapidPublicKey}`; the callback gets null on failure. */
    @Deprecated("Use vapidPublicKeyAsync", ReplaceWith("vapidPublicKeyAsync()"))
    override fun vapidPublicKey(onResult: (VapidPublicKeyResponse?) -> Unit) {
        scope.launch { onResult(vapidPublicKeyAsync().getOrNull()) }
    }

    override suspend fun subscribeAsync(request: WebPushSubscribeRequest): Result<WebPushSubscribeResponse> {
        // A fresh Idempotency-Key is sent with each call.
        val key = IdempotencyKey.fresh()
        // The result is held instead of returned so that the envelope check after the try runs on
        // every path, including the mapped exception failures.
        val result: Result<WebPushSubscribeResponse> = try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/push/webpush/", "subscribe")
            val response: HttpResponse = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", key)
                setBody(request)
            }
            val httpCode = response.status.value
            // A failure from reading the body passes through unchanged. On success, decodeBody
            // still checks the HTTP status, so a non-2xx error body stays available to build the
            // error.
            readCappedResponseBody(response, TAG, "subscribe").fold(
                onFailure = { error -> Result.failure(error) },
                onSuccess = { body -> response.decodeBody(TAG, "subscribe", httpCode, body, WebPushSubscribeResponse.serializer()) },
            )
        } catch (ce: CancellationException) {
            // Rethrowing keeps coroutine cancellation working. Without it, the Throwable branch
            // below would swallow the cancellation and report it as a network_error.
            throw ce
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, "subscribe"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "subscribe timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "subscribe I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", message = e.message ?: "Network I/O error", cause = e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "subscribe failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", message = t.message ?: "Network request failed", cause = t))
        }
        // The envelope status is checked so an in-band error becomes a failure.
        return failOnErrorEnvelope(result, TAG, "subscribe", { it.status }, { it.message })
    }

    /**
     * The same steps as subscribeAsync, but the bare endpoint string is wrapped in a request
     * object. The reply is decoded with the subscribe response type.
     */
    override suspend fun unsubscribeAsync(endpoint: String): Result<WebPushSubscribeResponse> {
        // A fresh Idempotency-Key is sent with each call.
        val key = IdempotencyKey.fresh()
        val result: Result<WebPushSubscribeResponse> = try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/push/webpush/", "unsubscribe")
            val response: HttpResponse = client.post(url) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", key)
                // Only the endpoint goes to the server; the subscription keys are not needed to
                // remove it.
                setBody(WebPushUnsubscribeRequest(endpoint = endpoint))
            }
            val httpCode = response.status.value
            readCappedResponseBody(response, TAG, "unsubscribe").fold(
                onFailure = { error -> Result.failure(error) },
                onSuccess = { body -> response.decodeBody(TAG, "unsubscribe", httpCode, body, WebPushSubscribeResponse.serializer()) },
            )
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, "unsubscribe"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "unsubscribe timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "unsubscribe I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", message = e.message ?: "Network I/O error", cause = e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "unsubscribe failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", message = t.message ?: "Network request failed", cause = t))
        }
        // A 2xx reply whose envelope reports an error is turned into a failure here, just as in
        // subscribe.
        return failOnErrorEnvelope(result, TAG, "unsubscribe", { it.status }, { it.message })
    }

    /**
     * No idempotency key and no envelope check are used here. Any 2xx body that decodes as
     * VapidPublicKeyResponse is returned as success.
     */
    override suspend fun vapidPublicKeyAsync(): Result<VapidPublicKeyResponse> {
        return try {
            val url = SeldaroConfig.shared().getRestApiEndPointFor("/api/push/webpush/", "vapid-public-key")
            val response: HttpResponse = client.get(url)
            val httpCode = response.status.value
            readCappedResponseBody(response, TAG, "vapidPublicKey").fold(
                onFailure = { error -> Result.failure(error) },
                onSuccess = { body -> response.decodeBody(TAG, "vapidPublicKey", httpCode, body, VapidPublicKeyResponse.serializer()) },
            )
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: ResponseException) {
            Result.failure(apiErrorForResponseException(e, TAG, "vapidPublicKey"))
        } catch (e: HttpRequestTimeoutException) {
            SeldaroLogger.e(TAG, "vapidPublicKey timed out: ${e.message}", e)
            Result.failure(ApiError.Timeout(message = e.message ?: "Request timed out", cause = e))
        } catch (e: IOException) {
            SeldaroLogger.e(TAG, "vapidPublicKey I/O error: ${e.message}", e)
            Result.failure(ApiError.Network("network_error", message = e.message ?: "Network I/O error", cause = e))
        } catch (t: Throwable) {
            SeldaroLogger.e(TAG, "vapidPublicKey failed: ${t.message}", t)
            Result.failure(ApiError.Network("network_error", message = t.message ?: "Network request failed", cause = t))
        }
    }

    /** Non-2xx → error from the body, blank → `empty_response`, otherwise the decoded body. */
    private fun <T> HttpResponse.decodeBody(
        tag: String,
        method: String,
        httpCode: Int,
        body: String,
        deserializer: DeserializationStrategy<T>,
    ): Result<T> {
        // The status is checked only after the body was read. For example, a 404 with a JSON error
        // body becomes apiErrorForErrorBody(404, body), not a decode attempt.
        if (!status.isSuccess()) {
            SeldaroLogger.e(tag, "$method: HTTP error ($httpCode)")
            return Result.failure(apiErrorForErrorBody(httpCode, body))
        }
        // isBlank also matches a whitespace-only body, e.g. "  \n". A 2xx reply with no content,
        // such as 204, therefore fails with empty_response instead of succeeding.
        if (body.isBlank()) {
            SeldaroLogger.e(tag, "$method: blank response body")
            return Result.failure(ApiError.Server("empty_response", "Server returned empty response", httpCode))
        }
        return try {
            // Whether unknown or missing fields fail here depends on the settings of the decoder
            // inherited from BaseNetwork.
            val decoded = decoder.decodeFromString(deserializer, body)
            SeldaroLogger.d(tag, "$method: success")
            Result.success(decoded)
        } catch (ce: CancellationException) {
            // As in the request methods, cancellation must not be turned into a decode_error.
            throw ce
        } catch (e: Exception) {
            SeldaroLogger.e(tag, "$method: 2xx body failed to decode: ${e.message}", e)
            // Decode failures are reported as Server errors that keep the successful status. For
            // example, a 200 reply carrying HTML yields decode_error with code 200.
            Result.failure(ApiError.Server("decode_error", "Response could not be decoded: ${e.message}", httpCode))
        }
    }
}
