package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.InviteChannel
import kotlinx.serialization.Serializable

/**
 * Request body for creating a role invitation for a gathering.
 */
@Serializable
data class CreateRoleInvitationRequest(
    val gatheringId: String,
    val role: String,
    val persona: String? = null,
    val side: String? = null,
    val scopeEventIds: List<String>? = null,
    val capabilitiesDenied: List<String>? = null,
    val recipientName: String = "",
    val recipientPhone: String? = null,
    val recipientEmail: String? = null,
    val channel: InviteChannel = InviteChannel.LINK,
    val message: String? = null,
)
