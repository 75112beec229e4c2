package com.seldaro.core.feature.chat.message.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A chat message in a conversation, as created by CreateMessageRequest.
 */
@Serializable
data class Message(
    val userId: String = "",
    val conversationId: String = "",
    val messageId: Long = 0,
    val content: String = "",
    val contentType: String = "",
    val isDeleted: Int = 0,
) : BaseDataClass()
