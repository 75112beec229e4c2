/*
 * Serializable request body holding only a user id, encoded under the JSON key "userId".
 */
package com.seldaro.core.feature.notification.preferences.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveNotificationPreferencesRequest(
    @SerialName("userId")
    val userId: String,
)
