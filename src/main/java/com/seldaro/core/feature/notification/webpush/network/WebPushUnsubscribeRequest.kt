/*
 * Serializable request body that carries one endpoint string under the JSON key "endpoint".
 */
package com.seldaro.core.feature.notification.webpush.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WebPushUnsubscribeRequest(@SerialName("endpoint") val endpoint: String)
