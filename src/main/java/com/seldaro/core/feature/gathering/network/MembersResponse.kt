package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.gathering.model.GatheringMemberView
import com.seldaro.core.feature.gathering.model.RoleInvitationView
import kotlinx.serialization.Serializable

/** A gathering's roster and its outstanding invitations, from one snapshot. */
@Serializable
data class MembersResponse(
    val members: List<GatheringMemberView> = emptyList(),
    val invitations: List<RoleInvitationView> = emptyList(),
)
