package com.seldaro.core.feature.webhook.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A business's webhook endpoint, as set by a SubscribeWebhookRequest; its id is the webhookId of
 * the delivery logs. Every field has a default, so a payload missing any key still decodes.
 */
@Serializable
data class WebhookSubscription(
    val businessId: String = "",
    val url: String = "",
    val events: List<String> = listOf("*"),
    val label: String = "",
) : BaseDataClass()
