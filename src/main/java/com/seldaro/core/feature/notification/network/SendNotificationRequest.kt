/*
 * Holds the serializable request for sending a notification, in which only title and message must
 * be given.
 */
package com.seldaro.core.feature.notification.network

import com.seldaro.core.feature.notification.model.NotificationPayload
import kotlinx.serialization.Serializable

/**
 * Properties left at their default values may be left out of encoded JSON unless the Json instance
 * sets encodeDefaults.
 */
@Serializable
data class SendNotificationRequest(
    val userId: String = "",
    val businessId: String = "",
    val storeId: String = "",
    val title: String,
    val message: String,
    val notificationType: String = "GENERAL",
    val image: String = "",
    val payload: NotificationPayload? = null
)
