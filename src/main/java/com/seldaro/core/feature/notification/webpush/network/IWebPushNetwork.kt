package com.seldaro.core.feature.notification.webpush.network

/**
 * Interface for web push network operations.
 */
interface IWebPushNetwork {
    /**
     * Subscribes browser push subscription details.
     *
     * @param request Request containing the subscription details.
     * @return Result indicating success or Failure with error.
     */
    suspend fun subscribeAsync(request: WebPushSubscribeRequest): Result<WebPushSubscribeResponse>

    /**
     * Unsubscribes a browser push subscription.
     *
     * @param endpoint The subscription endpoint URL.
     * @return Result indicating success or Failure with error.
     */
    suspend fun unsubscribeAsync(endpoint: String): Result<WebPushSubscribeResponse>

    /**
     * Retrieves the current VAPID public key.
     *
     * @return Result indicating success or Failure with error.
     */
    suspend fun vapidPublicKeyAsync(): Result<VapidPublicKeyResponse>

    /**
     * Subscribes browser push subscription details.
     *
     * @param request Request containing the subscription details.
     * @param onResult Callback with the subscription response.
     */
    @Deprecated("Use subscribeAsync", ReplaceWith("subscribeAsync(request)"))
    fun subscribe(request: WebPushSubscribeRequest, onResult: (WebPushSubscribeResponse?) -> Unit)

    /**
     * Unsubscribes a browser push subscription.
     *
     * @param endpoint The subscription endpoint URL.
     * @param onResult Callback with the unsubscribe response.
     */
    @Deprecated("Use unsubscribeAsync", ReplaceWith("unsubscribeAsync(endpoint)"))
    fun unsubscribe(endpoint: String, onResult: (WebPushSubscribeResponse?) -> Unit)

    /**
     * Retrieves the current VAPID public key.
     *
     * @param onResult Callback with the VAPID public key response.
     */
    @Deprecated("Use vapidPublicKeyAsync", ReplaceWith("vapidPublicKeyAsync()"))
    fun vapidPublicKey(onResult: (VapidPublicKeyResponse?) -> Unit)
}
