package com.seldaro.core.feature.notification.network

import com.seldaro.core.feature.notification.model.Notification
import kotlinx.serialization.Serializable

/**
 * Response to an accept-connection call.
 *
 * All fields have defaults, so fields missing from the response decode to them.
 */
@Serializable
data class AcceptConnectionResponse(
    val status: String = "",
    val message: String = "",
    val payload: Notification? = null
)
