package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request to revoke a role invitation
 */
@Serializable
data class RevokeRoleInvitationRequest(
    @SerialName("gatheringId")
    val gatheringId: String,
    @SerialName("invitationId")
    val invitationId: String
)
