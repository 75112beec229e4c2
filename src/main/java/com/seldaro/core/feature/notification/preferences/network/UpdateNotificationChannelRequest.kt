/*
 * Describes the serializable body for updating a notification channel, with the channel and
 * business ids plus optional settings, each tied to an explicit JSON key.
 */
package com.seldaro.core.feature.notification.preferences.network

import com.seldaro.core.feature.notification.preferences.model.NotificationChannelType
import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and businessId are required; updatedAt calls getCurrentDateTimeInISO anew for each
 * instance built without one.
 */
@Serializable
data class UpdateNotificationChannelRequest(
    @SerialName("id")
    val id: String,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("type")
    val type: NotificationChannelType = NotificationChannelType.EMAIL,
    @SerialName("config")
    val config: String = "",
    @SerialName("isActive")
    val isActive: Boolean? = null,
    @SerialName("dailyLimit")
    val dailyLimit: Int? = null,
    @SerialName("updatedAt")
    val updatedAt: String = getCurrentDateTimeInISO()
)
