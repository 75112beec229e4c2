/*
 * Serializable call-start request body; every field is a required String, including receiverIds.
 */
package com.seldaro.core.feature.chat.call.network

import kotlinx.serialization.Serializable

@Serializable
data class InitiateCallRequest(
    val callerId: String,
    val conversationId: String,
    val receiverIds: String,
    val callType: String,
)
