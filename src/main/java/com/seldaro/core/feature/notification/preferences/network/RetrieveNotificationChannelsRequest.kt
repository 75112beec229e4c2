/*
 * Serializable request body that carries a business id and a type; callers may leave out the type
 * and its default is used.
 */
package com.seldaro.core.feature.notification.preferences.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveNotificationChannelsRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("type")
    val type: String = ""
)
