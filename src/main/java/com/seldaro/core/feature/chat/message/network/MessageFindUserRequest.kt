package com.seldaro.core.feature.chat.message.network

import kotlinx.serialization.Serializable

/**
 * Request payload for finding a user.
 */
@Serializable
data class MessageFindUserRequest(
    val userId: String,
    val mobile: String,
    val dialCode: String,
)
