/*
 * Holds the JSON body sent to create a notification: sender and recipient user and business IDs
 * plus a name.
 */
package com.seldaro.core.feature.notification.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so callers must supply all five values.
 */
@Serializable
data class NotificationCreateRequest(
    @SerialName("fromUserId")
    val fromUserId: String,
    @SerialName("fromBusinessId")
    val fromBusinessId: String,
    @SerialName("toUserId")
    val toUserId: String,
    @SerialName("toBusinessId")
    val toBusinessId: String,
    @SerialName("name")
    val name: String,
)
