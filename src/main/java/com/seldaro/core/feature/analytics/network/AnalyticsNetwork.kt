package com.seldaro.core.feature.analytics.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.constant.SeldaroConfig
import com.seldaro.core.di.SeldaroKoin
import com.seldaro.core.network.IdempotencyKey
import com.seldaro.core.network.failOnErrorEnvelope
import com.seldaro.core.network.rest.BaseNetwork
import com.seldaro.core.network.rest.safeApiCall
import com.seldaro.core.network.rest.seldaroClient
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Network layer for analytics ([IAnalyticsNetwork]). `retrieve(request)` sends
 * `POST /api/analytics/retrieve` and unwraps the server envelope.
 *
 * The client defaults to `seldaroClient`. [shared] fetches the instance from the service locator
 * ([SeldaroKoin.get]).
 */
@InternalSeldaroApi
class AnalyticsNetwork(
    private val client: HttpClient = seldaroClient
) : IAnalyticsNetwork, BaseNetwork() {

    companion object {
        private const val TAG = "AnalyticsNetwork"

        // An envelope status at or above this value marks the response as an error.
        private const val FIRST_ERROR_STATUS = 400

        /**
         * Instance resolved from the service locator.
         */
        fun shared(): AnalyticsNetwork = SeldaroKoin.get<AnalyticsNetwork>()
    }

    /**
     * Kept only to delegate; new callers should use retrieveAsync.
     */
    @Deprecated("Collapses every failure to null; use retrieveAsync, which returns a typed ApiError")
    override suspend fun retrieve(
        request: RetrieveAnalyticsRequest,
        onResult: (AnalyticsResponse?) -> Unit
    ) {
        // Every failure, typed or not, reaches onResult as null, so callers cannot tell a network
        // error from an error envelope.
        retrieveAsync(request).fold(
            onSuccess = { onResult(it) },
            onFailure = { onResult(null) }
        )
    }

    override suspend fun retrieveAsync(request: RetrieveAnalyticsRequest): Result<AnalyticsResponse> {
        // Sent as the `Idempotency-Key` header of the request.
        val idempotencyKey = IdempotencyKey.fresh()

        // The idempotency key is created once per retrieveAsync call, so any retry made inside
        // safeApiCall reuses the same key; a new key per attempt would let the server treat
        // retries as separate requests.
        return safeApiCall<AnalyticsResponse>(TAG, "retrieve", decoder) {
            // The path is built from the configured REST endpoint at call time, so a change to
            // SeldaroConfig applies to the next request.
            client.post(SeldaroConfig.shared().getRestApiEndPointFor("/api/analytics/", "retrieve")) {
                contentType(ContentType.Application.Json)
                header("Idempotency-Key", idempotencyKey)
                setBody(request)
            }
        }.failOnErrorEnvelope(
            TAG,
            "retrieve",
            { if (it.status >= FIRST_ERROR_STATUS) "ERROR" else null },
            { it.message.takeIf(String::isNotBlank) }
        )
    }
}
