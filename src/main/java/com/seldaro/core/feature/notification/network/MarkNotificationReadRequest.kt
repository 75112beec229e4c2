/*
 * Serializable request pairing one notificationId with a userId; both fields are required and have
 * no defaults.
 */
package com.seldaro.core.feature.notification.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MarkNotificationReadRequest(
    @SerialName("notificationId")
    val notificationId: String,
    @SerialName("userId")
    val userId: String
)
