package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.Serializable

/**
 * One entry of a gathering's role history; [action] is a [RoleAuditAction] value.
 */
@Serializable
data class GatheringRoleAudit(
    val id: String = "",
    val gatheringId: String = "",
    val action: String = "",
    val actorUserId: String = "",
    val targetUserId: String = "",
    val createdAt: Long = 0L,
)
