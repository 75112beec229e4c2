package com.seldaro.core.feature.notification.webpush.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The `status` + `message` envelope of subscribe and unsubscribe.
 */
@Serializable
data class WebPushSubscribeResponse(
    @SerialName("status") val status: String = "",
    @SerialName("message") val message: String = "",
)
