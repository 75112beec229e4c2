/*
 * Serializable paged query for one business's webhooks; only businessId is required, and page and
 * limit default to 1 and 50.
 */
package com.seldaro.core.feature.webhook.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class ListWebhooksRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("page")
    val page: Int = 1,
    @SerialName("limit")
    val limit: Int = 50,
)
