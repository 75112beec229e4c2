/*
 * Defines the serializable request body for updating a notification configuration, keyed by id and
 * businessId, with JSON names fixed by @SerialName.
 */
package com.seldaro.core.feature.notification.config.network

import com.seldaro.core.feature.notification.config.model.NotificationProvider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and businessId must be given; provider defaults to FCM, the text fields to empty
 * strings, and isEnabled, an Int rather than a Boolean, stays null unless set.
 */
@Serializable
data class UpdateNotificationConfigRequest(
    @SerialName("id")
    val id: String,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("provider")
    val provider: NotificationProvider = NotificationProvider.FCM,
    @SerialName("apiKey")
    val apiKey: String = "",
    @SerialName("apiSecret")
    val apiSecret: String = "",
    @SerialName("senderId")
    val senderId: String = "",
    @SerialName("serverKey")
    val serverKey: String = "",
    @SerialName("configuration")
    val configuration: String = "",
    @SerialName("isEnabled")
    val isEnabled: Int? = null
)
