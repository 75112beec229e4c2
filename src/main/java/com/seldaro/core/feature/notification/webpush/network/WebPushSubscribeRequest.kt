package com.seldaro.core.feature.notification.webpush.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A browser push subscription: the push service endpoint and the subscription's p256dh and auth
 * keys (as the browser's PushSubscription gives them).
 */
@Serializable
data class WebPushSubscribeRequest(
    @SerialName("endpoint") val endpoint: String,
    @SerialName("p256dh") val p256dh: String,
    @SerialName("auth") val auth: String,
)
