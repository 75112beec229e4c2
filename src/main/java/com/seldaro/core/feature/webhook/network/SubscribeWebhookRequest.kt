/*
 * Serializable request body that subscribes a URL for a business to events, defaulting events to a
 * one-item list holding "*".
 */
package com.seldaro.core.feature.webhook.network

import kotlinx.serialization.Serializable

@Serializable
data class SubscribeWebhookRequest(
    val businessId: String,
    val url: String,
    val events: List<String> = listOf("*"),
    val label: String = ""
)
