/*
 * Holds one user's notification settings as a kotlinx-serializable value, with each JSON key
 * spelled out by @SerialName to match its property. Every field has a default, so decoding JSON
 * that lacks a key still succeeds and uses that default. The companion's create function builds
 * the same object while making the user id a required argument.
 */
package com.seldaro.core.feature.notification.preferences.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * By default all four channel flags are on, categories is empty, and language is "en". The
 * categories map pairs each category key with its own on/off flag.
 */
@Serializable
data class NotificationPreferences(
    @SerialName("userId")
    val userId: String = "",
    @SerialName("emailEnabled")
    val emailEnabled: Boolean = true,
    @SerialName("smsEnabled")
    val smsEnabled: Boolean = true,
    @SerialName("pushEnabled")
    val pushEnabled: Boolean = true,
    @SerialName("inAppEnabled")
    val inAppEnabled: Boolean = true,
    @SerialName("categories")
    val categories: Map<String, Boolean> = emptyMap(),
    @SerialName("quietHoursStart")
    val quietHoursStart: String = "",
    @SerialName("quietHoursEnd")
    val quietHoursEnd: String = "",
    @SerialName("language")
    val language: String = "en"
) : BaseDataClass() {
    companion object {
        /**
         * Only userId must be supplied here; every other argument keeps the constructor's default
         * and is passed through unchanged.
         */
        fun create(
            userId: String,
            emailEnabled: Boolean = true,
            smsEnabled: Boolean = true,
            pushEnabled: Boolean = true,
            inAppEnabled: Boolean = true,
            categories: Map<String, Boolean> = emptyMap(),
            quietHoursStart: String = "",
            quietHoursEnd: String = "",
            language: String = "en"
        ): NotificationPreferences {
            return NotificationPreferences(
                userId = userId,
                emailEnabled = emailEnabled,
                smsEnabled = smsEnabled,
                pushEnabled = pushEnabled,
                inAppEnabled = inAppEnabled,
                categories = categories,
                quietHoursStart = quietHoursStart,
                quietHoursEnd = quietHoursEnd,
                language = language
            )
        }
    }
}
