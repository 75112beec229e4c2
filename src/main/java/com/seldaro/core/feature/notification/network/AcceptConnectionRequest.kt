package com.seldaro.core.feature.notification.network

import com.seldaro.core.feature.notification.model.Notification
import kotlinx.serialization.Serializable

/**
 * Request body for accepting a connection.
 */
@Serializable
data class AcceptConnectionRequest(
    val businessId: String,
    val userId: String,
    val payload: Notification
)
