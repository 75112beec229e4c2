/*
 * Describes the decoded reply to a conversation fetch, which carries the conversations as a list
 * in its payload field.
 */
package com.seldaro.core.feature.chat.conversation.network

import com.seldaro.core.feature.chat.conversation.model.Conversation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a reply missing any key still decodes, with payload then empty.
 */
@Serializable
data class FetchConversationResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String? = null,
    @SerialName("event")
    val event: String = "",
    @SerialName("payload")
    val payload: List<Conversation> = emptyList()
)
