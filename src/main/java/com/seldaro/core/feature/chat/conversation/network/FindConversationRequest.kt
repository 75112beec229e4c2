/*
 * Carries the user id, mobile number and dial code that are sent to find a conversation.
 */
package com.seldaro.core.feature.chat.conversation.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the three fields has a default.
 */
@Serializable
data class FindConversationRequest(
    @SerialName("userId")
    val userId: String,
    @SerialName("mobile")
    val mobile: String,
    @SerialName("dialCode")
    val dialCode: String
)
