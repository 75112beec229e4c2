/*
 * Serializable request body for creating a user's notification preferences, where only userId must
 * be supplied and each JSON key matches its property name.
 */
package com.seldaro.core.feature.notification.preferences.network

import com.seldaro.core.util.getCurrentDateTimeInISO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When not given, every channel is enabled, categories are empty, quiet hours are empty strings
 * and language is "en". createdAt and updatedAt each call getCurrentDateTimeInISO separately, so
 * their values can differ slightly.
 */
@Serializable
data class CreateNotificationPreferencesRequest(
    @SerialName("userId")
    val userId: String,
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
    val language: String = "en",
    @SerialName("createdAt")
    val createdAt: String = getCurrentDateTimeInISO(),
    @SerialName("updatedAt")
    val updatedAt: String = getCurrentDateTimeInISO(),
)
