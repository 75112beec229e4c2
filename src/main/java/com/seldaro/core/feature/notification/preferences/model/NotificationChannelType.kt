package com.seldaro.core.feature.notification.preferences.model

import kotlinx.serialization.Serializable

/** The delivery channels a business can configure (the NotificationTemplate CHANNEL_ values). */
@Serializable
enum class NotificationChannelType {
    /**
     * Encoded by constant name, so renaming one changes its serialized value.
     */
    PUSH,
    EMAIL,
    SMS,
    IN_APP,
    WHATSAPP
}
