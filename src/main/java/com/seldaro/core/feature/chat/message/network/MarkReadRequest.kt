/*
 * Serializable request with a required conversation id and an optional Long message id that
 * defaults to null.
 */
package com.seldaro.core.feature.chat.message.network

import kotlinx.serialization.Serializable

@Serializable
data class MarkReadRequest(
    val conversationId: String,
    val upToMessageId: Long? = null
)
