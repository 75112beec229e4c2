/*
 * Holds a decoded reply's status, message and optional NotificationConfig payload; defaults let
 * absent JSON keys still decode.
 */
package com.seldaro.core.feature.notification.config.network

import com.seldaro.core.feature.notification.config.model.NotificationConfig
import kotlinx.serialization.Serializable

/**
 * A missing payload decodes as null, so callers check it before use.
 */
@Serializable
internal data class NotificationConfigResponse(
    val status: String = "",
    val message: String = "",
    val payload: NotificationConfig? = null,
)
