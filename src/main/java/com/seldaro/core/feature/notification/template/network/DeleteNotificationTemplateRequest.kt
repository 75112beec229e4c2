package com.seldaro.core.feature.notification.template.network

import kotlinx.serialization.Serializable

/** Delete-by-ID payload. */
@Serializable
data class DeleteNotificationTemplateRequest(
    val id: String,
    val businessId: String,
)
