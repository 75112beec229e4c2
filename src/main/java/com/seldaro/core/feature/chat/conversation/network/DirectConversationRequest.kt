/*
 * Holds the two string fields of a direct conversation request, serialized under the keys
 * gatheringId and otherUserId.
 */
package com.seldaro.core.feature.chat.conversation.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * gatheringId defaults to an empty string when omitted, while otherUserId must always be supplied.
 */
@Serializable
data class DirectConversationRequest(
    @SerialName("gatheringId")
    val gatheringId: String = "",
    @SerialName("otherUserId")
    val otherUserId: String
)
