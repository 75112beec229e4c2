package com.seldaro.core.feature.notification.config.network

import kotlinx.serialization.Serializable

/**
 * Request body for retrieving the notification config.
 *
 * @property businessId The caller's configured `businessId`.
 * @property provider The notification provider; empty by default.
 */
@Serializable
internal data class RetrieveNotificationConfigRequest(
    val businessId: String,
    val provider: String = ""
)
