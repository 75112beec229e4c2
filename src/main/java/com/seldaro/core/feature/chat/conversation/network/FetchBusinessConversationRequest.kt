/*
 * Pairs a business id with a last-sync date, both kept as plain unchecked strings.
 */
package com.seldaro.core.feature.chat.conversation.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either key is missing.
 */
@Serializable
data class FetchBusinessConversationRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("lastSyncDate")
    val lastSyncDate: String
)
