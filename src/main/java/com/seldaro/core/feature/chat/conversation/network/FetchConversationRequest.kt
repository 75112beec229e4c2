/*
 * Pairs a user id with a last-sync date, both kept as plain unchecked strings.
 */
package com.seldaro.core.feature.chat.conversation.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both keys are required when decoding, since no field has a default.
 */
@Serializable
data class FetchConversationRequest(
    @SerialName("userId")
    val userId: String,
    @SerialName("lastSyncDate")
    val lastSyncDate: String
)
