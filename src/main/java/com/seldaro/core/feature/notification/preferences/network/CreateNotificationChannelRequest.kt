/*
 * Describes the serializable request body for creating a business's notification channel, with
 * defaults for config, activation, daily limit and timestamps.
 */
package com.seldaro.core.feature.notification.preferences.network

import com.seldaro.core.feature.notification.preferences.model.NotificationChannelType
import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.Serializable

/**
 * Each timestamp default calls getCurrentDateTimeInISO() on its own when an instance is built, so
 * omitted createdAt and updatedAt can differ slightly.
 */
@Serializable
data class CreateNotificationChannelRequest(
    val businessId: String,
    val type: NotificationChannelType,
    val config: String = "",
    val isActive: Boolean = true,
    val dailyLimit: Int = 0,
    val createdAt: String = getCurrentDateTimeInISO(),
    val updatedAt: String = getCurrentDateTimeInISO()
)
