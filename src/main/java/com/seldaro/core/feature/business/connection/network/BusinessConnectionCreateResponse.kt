/*
 * Models a reply with a status string, a message and an optional Notification payload, decoded
 * with kotlinx.serialization.
 */
package com.seldaro.core.feature.business.connection.network

import com.seldaro.core.feature.notification.model.Notification
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let a body that lacks any key still decode, giving empty strings and a null payload.
 */
@Serializable
data class BusinessConnectionCreateResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: Notification? = null
)
