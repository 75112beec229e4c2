/*
 * Describes one serializable notification that links a feature object, sending and receiving users
 * or businesses, and a name; every property has a default, so any may be absent when decoding.
 */
package com.seldaro.core.feature.notification.model

import kotlin.time.Clock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Without an explicit uniqueId, each instance takes the current epoch time in whole seconds at
 * construction.
 */
@Serializable
data class NotificationPayload(
    @SerialName("uniqueId")
    val uniqueId: Long = Clock.System.now().epochSeconds,
    @SerialName("id")
    val id: String = "",
    @SerialName("featureObjectId")
    val featureObjectId: String = "",
    @SerialName("fromUserId")
    val fromUserId: String = "",
    @SerialName("toUserId")
    val toUserId: String = "",
    @SerialName("fromBusinessId")
    val fromBusinessId: String = "",
    @SerialName("toBusinessId")
    val toBusinessId: String = "",
    @SerialName("name")
    val name: String = "",
)
