/*
 * Lists the notification channel kinds; each constant is serialized under a name spelled exactly
 * like itself.
 */
package com.seldaro.core.feature.notification.config.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class NotificationProvider {
    @SerialName("FCM") FCM,
    @SerialName("SMS") SMS,
    @SerialName("EMAIL") EMAIL,
    @SerialName("PUSH") PUSH,
    @SerialName("WHATSAPP") WHATSAPP,
}
