/*
 * Serializable paged query for one business's webhook delivery logs.
 */
package com.seldaro.core.feature.webhook.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only businessId lacks a default, so callers may omit webhookId, page and limit.
 */
@Serializable
public data class RetrieveDeliveryLogsRequest(
    @SerialName("webhookId")
    val webhookId: String = "",
    @SerialName("businessId")
    val businessId: String,
    @SerialName("page")
    val page: Int = 1,
    @SerialName("limit")
    val limit: Int = 50,
)
