/*
 * Serializable request with a required userId and a businessId that callers may leave out.
 */
package com.seldaro.core.feature.notification.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MarkAllNotificationsReadRequest(
    @SerialName("userId")
    val userId: String,
    @SerialName("businessId")
    val businessId: String = ""
)
