/*
 * Serializable request with a user id, mobile number and dial code; all three are required
 * non-null strings.
 */
package com.seldaro.core.feature.chat.conversation.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConversationFindUserRequest(
    @SerialName("userId")
    val userId: String,
    @SerialName("mobile")
    val mobile: String,
    @SerialName("dialCode")
    val dialCode: String
)
