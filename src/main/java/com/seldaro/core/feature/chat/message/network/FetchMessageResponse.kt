/*
 * Decoded JSON reply to a message fetch, with Message entries in payload.
 */
package com.seldaro.core.feature.chat.message.network

import com.seldaro.core.feature.chat.message.model.Message
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let replies missing any key still decode to empty values.
 */
@Serializable
data class FetchMessageResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("event")
    val event: String = "",
    @SerialName("payload")
    val payload: List<Message> = emptyList()
)
