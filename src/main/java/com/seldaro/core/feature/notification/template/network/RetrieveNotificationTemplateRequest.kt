/*
 * Request payload holding a required business id, optional event, channel and language strings,
 * and paging values, each serialized under a JSON key matching its property name.
 */
package com.seldaro.core.feature.notification.template.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers must pass only businessId; the other arguments default to empty strings, page 1 and
 * limit 50.
 */
@Serializable
data class RetrieveNotificationTemplateRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("event")
    val event: String = "",
    @SerialName("channel")
    val channel: String = "",
    @SerialName("language")
    val language: String = "",
    @SerialName("page")
    val page: Int = 1,
    @SerialName("limit")
    val limit: Int = 50
)
