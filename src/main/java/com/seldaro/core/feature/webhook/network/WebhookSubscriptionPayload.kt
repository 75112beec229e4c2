/*
 * Carries a webhook subscription, a page of them, a signing secret, or deletion and test-delivery
 * flags in one serializable shape.
 */
package com.seldaro.core.feature.webhook.network

import com.seldaro.core.feature.webhook.model.WebhookSubscription
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input that omits any field; missing paging
 * fields read as page 1, limit 50.
 */
@Serializable
public data class WebhookSubscriptionPayload(
    val webhook: WebhookSubscription? = null,
    val webhooks: List<WebhookSubscription> = emptyList(),
    val signingSecret: String = "",
    val deleted: Boolean = false,
    val testDelivered: Boolean = false,
    val total: Long = 0,
    val page: Int = 1,
    val limit: Int = 50,
    val hasMore: Boolean = false,
)
