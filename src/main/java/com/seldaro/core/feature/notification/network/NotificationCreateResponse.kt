/*
 * Models the JSON reply to a notification-creation call: a status, a message and an optional
 * Notification payload.
 */
package com.seldaro.core.feature.notification.network

import com.seldaro.core.feature.notification.model.Notification
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when keys are missing; an absent payload stays null.
 */
@Serializable
data class NotificationCreateResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: Notification? = null,
)
