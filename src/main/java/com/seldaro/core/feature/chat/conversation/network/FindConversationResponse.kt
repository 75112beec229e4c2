/*
 * Models a serialized server reply holding a status, an optional message, an event name and an
 * optional customer payload.
 */
package com.seldaro.core.feature.chat.conversation.network

import com.seldaro.core.feature.customer.model.Customer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the JSON decode to empty strings or null.
 */
@Serializable
data class FindConversationResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String? = null,
    @SerialName("event")
    val event: String = "",
    @SerialName("payload")
    val payload: Customer? = null
)
