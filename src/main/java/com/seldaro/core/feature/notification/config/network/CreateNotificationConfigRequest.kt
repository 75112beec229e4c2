/*
 * Holds the payload for creating a business's notification configuration, with each property
 * serialized under a key matching its own name.
 */
package com.seldaro.core.feature.notification.config.network

import com.seldaro.core.feature.notification.config.model.NotificationProvider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only businessId must be supplied; omitted fields default to the FCM provider, empty strings and
 * an integer isEnabled of 1.
 */
@Serializable
data class CreateNotificationConfigRequest(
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
    val isEnabled: Int = 1
)
