/*
 * A serializable data class holding a user's notification settings (channel toggles, per-category
 * flags, quiet hours, language and an update timestamp), with wire names matching the property
 * names.
 */
package com.seldaro.core.feature.notification.preferences.network

import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The channel flags default to null. Whether null or default-valued fields are written depends on
 * the Json configuration. updatedAt is computed once, when the object is constructed.
 */
@Serializable
data class UpdateNotificationPreferencesRequest(
    @SerialName("id")
    val id: String,
    @SerialName("userId")
    val userId: String,
    @SerialName("emailEnabled")
    val emailEnabled: Boolean? = null,
    @SerialName("smsEnabled")
    val smsEnabled: Boolean? = null,
    @SerialName("pushEnabled")
    val pushEnabled: Boolean? = null,
    @SerialName("inAppEnabled")
    val inAppEnabled: Boolean? = null,
    @SerialName("categories")
    val categories: Map<String, Boolean> = emptyMap(),
    @SerialName("quietHoursStart")
    val quietHoursStart: String = "",
    @SerialName("quietHoursEnd")
    val quietHoursEnd: String = "",
    @SerialName("language")
    val language: String = "en",
    @SerialName("updatedAt")
    val updatedAt: String = getCurrentDateTimeInISO()
)
