/*
 * Describes the JSON reply to a conversation update: a status, an optional message, an event name
 * and a Conversation payload.
 */
package com.seldaro.core.feature.chat.conversation.network

import com.seldaro.core.feature.chat.conversation.model.Conversation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys still decode, and payload stays null when omitted.
 */
@Serializable
data class UpdateConversationResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String? = null,
    @SerialName("event")
    val event: String = "",
    @SerialName("payload")
    val payload: Conversation? = null
)
