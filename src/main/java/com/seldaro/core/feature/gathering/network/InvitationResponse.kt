package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.Invitation
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload holds the invitation, null when absent. */
@Serializable
data class InvitationResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: Invitation? = null,
)
