package com.seldaro.core.feature.notification.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A notification as the notification routes store it: the fields of SendNotificationRequest and
 * its read flag (MARK_AS_READ). Every field has a default, so a reply missing any key still decodes.
 */
@Serializable
data class Notification(
    @SerialName("userId")
    val userId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("title")
    val title: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("notificationType")
    val notificationType: String = "GENERAL",
    @SerialName("image")
    val image: String = "",
    @SerialName("isRead")
    val isRead: Boolean = false,
    @SerialName("payload")
    val payload: NotificationPayload? = null
) : BaseDataClass()
