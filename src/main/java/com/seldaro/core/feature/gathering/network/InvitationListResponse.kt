package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.Invitation
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload lists the invitations, empty when absent. */
@Serializable
data class InvitationListResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: List<Invitation> = emptyList(),
)
