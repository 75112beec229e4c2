/*
 * Serializable request body that names a gathering, with an optional group name and participants.
 */
package com.seldaro.core.feature.chat.conversation.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only gatheringId must be supplied, and participantIds is a single string, not a list.
 */
@Serializable
data class GatheringConversationRequest(
    @SerialName("gatheringId")
    val gatheringId: String,
    @SerialName("groupName")
    val groupName: String = "",
    @SerialName("participantIds")
    val participantIds: String = ""
)
