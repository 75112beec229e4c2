package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Request body for listing the role invitations of a gathering. */
@Serializable
data class ListRoleInvitationsRequest(
    @SerialName("gatheringId")
    val gatheringId: String,
)
