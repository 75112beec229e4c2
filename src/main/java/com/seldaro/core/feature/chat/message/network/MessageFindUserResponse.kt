package com.seldaro.core.feature.chat.message.network

import com.seldaro.core.feature.auth.model.SeldaroProfile
import kotlinx.serialization.Serializable

/**
 * Response payload for a find-user request; [payload] is null when no profile is returned.
 */
@Serializable
data class MessageFindUserResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: SeldaroProfile? = null,
)
