/*
 * Sends batches of analytics events to the REST analytics endpoint as a JSON POST. Every public
 * send path ends in sendBatchAsync, which skips the request for an empty batch and turns a
 * response flagged unsuccessful into a failed Result. The callback form runs that call on the
 * class's own coroutine scope.
 */
package com.seldaro.core.feature.analytics.tracking

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.safeApiCall
import com.seldaro.core.network.rest.getSeldaroClient
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Network client for sending analytics events.
 */
@InternalSeldaroApi
class TrackingNetwork(
    private val client: HttpClient = getSeldaroClient()
) : BaseNetwork() {

    /**
     * SupervisorJob keeps one failed send from cancelling other launched sends, and the handler
     * logs any exception that escapes a launch.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
            SeldaroLogger.e(TAG, "Unhandled coroutine error: ${throwable.message}", throwable)
        }
    )

    @Deprecated(
        message = "Collapses every failure to null; use sendBatchAsync, which returns a typed ApiError",
    )
    fun send(
        batch: TrackingBatch,
        onResult: (TrackingResponse?) -> Unit = {}
    ) {
        // onResult runs on a Dispatchers.Default thread, not on the caller's thread, so UI callers
        // must switch threads themselves.
        scope.launch {
            sendBatchAsync(batch)
                .onSuccess { onResult(it) }
                .onFailure { onResult(null) }
        }
    }

    @Deprecated(
        message = "Collapses every failure to null; use sendBatchAsync, which returns a typed ApiError",
        replaceWith = ReplaceWith("sendBatchAsync(batch).getOrNull()"),
    )
    /**
     * getOrNull returns null on any failure, so callers cannot tell a network error from a
     * rejected batch.
     */
    suspend fun sendAsync(batch: TrackingBatch): TrackingResponse? = sendBatchAsync(batch).getOrNull()

    suspend fun sendBatchAsync(batch: TrackingBatch): Result<TrackingResponse> {
        // Nothing to send: report success without a request.
        if (batch.events.isEmpty()) return Result.success(TrackingResponse(true, 0))
        // The response then goes through failOnErrorEnvelope: success false becomes the error
        // "ERROR", and a non-blank message is passed along as detail.
        return safeApiCall<TrackingResponse>(TAG, "send") {
            // The URL is read from the shared config on every call, so config changes apply to the
            // next send.
            val urlString = SeldaroConfig.shared().getRestApiEndPointFor("/api/analytics/", PATH_SEND)
            client.post(urlString) {
                contentType(ContentType.Application.Json)
                setBody(batch)
            }
        }.failOnErrorEnvelope(
            "TrackingNetwork",
            "send",
            { if (it.success) null else "ERROR" },
            { it.message.takeIf { m -> m.isNotBlank() } },
        )
    }

    companion object {
        /**
         * Joined onto the "/api/analytics/" prefix to form the send URL.
         */
        const val PATH_SEND = "events"
        private const val TAG = "TrackingNetwork"

        /**
         * Resolves the instance registered in SeldaroKoin rather than building a new client.
         */
        fun shared(): TrackingNetwork = SeldaroKoin.get()
    }
}
