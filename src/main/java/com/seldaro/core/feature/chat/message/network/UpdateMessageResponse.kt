/*
 * Decoded response to a message update, with the updated Message as payload.
 */
package com.seldaro.core.feature.chat.message.network

import com.seldaro.core.feature.chat.message.model.Message
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults make each key optional, so missing keys decode as empty strings or a null payload.
 */
@Serializable
data class UpdateMessageResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("event")
    val event: String = "",
    @SerialName("payload")
    val payload: Message? = null
)
