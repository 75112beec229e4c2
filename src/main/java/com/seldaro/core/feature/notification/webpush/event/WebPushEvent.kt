package com.seldaro.core.feature.notification.webpush.event

/**
 * Endpoint paths for the Web Push service (`api/push/webpush/`).
 */
object WebPushEvent {
    /**
     * API endpoint for web push operations.
     */
    const val api = "/api/push/webpush/"

    /**
     * Endpoint for subscribing browser push subscriptions.
     */
    const val subscribe = "subscribe"

    /**
     * Endpoint for unsubscribing browser push subscriptions.
     */
    const val unsubscribe = "unsubscribe"

    /**
     * Endpoint for retrieving the current VAPID public key.
     */
    const val vapidPublicKey = "vapid-public-key"
}
