package com.seldaro.core.feature.analytics.network

/**
 * Both methods suspend, so callers must run them from a coroutine.
 */
interface IAnalyticsNetwork {

    /**
     * Retrieves analytics data.
     *
     * DEPRECATED — collapses every failure to `null`. Use [retrieveAsync].
     */
    @Deprecated(
        "Collapses every failure to null; use retrieveAsync, which returns a typed ApiError"
    )
    /**
     * Kept only for existing callers; a null result cannot tell a network failure from any other
     * error, so new code should call retrieveAsync.
     */
    suspend fun retrieve(
        request: RetrieveAnalyticsRequest,
        onResult: (AnalyticsResponse?) -> Unit
    )

    /**
     * Retrieves analytics data; failures are surfaced as a typed [Result]
     * instead of `null`.
     */
    suspend fun retrieveAsync(request: RetrieveAnalyticsRequest): Result<AnalyticsResponse>
}
