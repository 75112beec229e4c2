package com.seldaro.core.feature.notification.template.network

import com.seldaro.core.feature.notification.template.model.NotificationTemplate
import kotlinx.serialization.Serializable

/** Paged response envelope for notification templates. */
@Serializable
data class NotificationTemplateListPayload(
    val templates: List<NotificationTemplate> = emptyList(),
    val total: Long = 0,
    val page: Int = 1,
    val limit: Int = 50,
    val hasMore: Boolean = false,
)
