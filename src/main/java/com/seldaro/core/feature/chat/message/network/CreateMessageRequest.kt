/*
 * Holds what is sent to create a chat message, as a class that kotlinx.serialization can encode.
 */
package com.seldaro.core.feature.chat.message.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the five fields has a default, so each must be supplied, and every serial name matches
 * its property name.
 */
@Serializable
data class CreateMessageRequest(
    @SerialName("userId")
    val userId: String,
    @SerialName("conversationId")
    val conversationId: String,
    @SerialName("messageId")
    val messageId: Long,
    @SerialName("content")
    val content: String,
    @SerialName("contentType")
    val contentType: String,
)
