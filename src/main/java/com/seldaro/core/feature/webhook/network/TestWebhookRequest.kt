/*
 * Serializable request body that carries an id and a business id, with event defaulting to
 * "test.ping".
 */
package com.seldaro.core.feature.webhook.network

import kotlinx.serialization.Serializable

@Serializable
data class TestWebhookRequest(
    val id: String,
    val businessId: String,
    val event: String = "test.ping"
)
