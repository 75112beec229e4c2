package com.seldaro.core.feature.gathering.model

/// Invitation status values, kept as plain strings.
object RoleInvitationStatus {
    const val PENDING = "PENDING"
    const val ACCEPTED = "ACCEPTED"
    const val REVOKED = "REVOKED"
    const val EXPIRED = "EXPIRED"

    /**
     * Declaration order is PENDING, ACCEPTED, REVOKED, EXPIRED; callers iterating this list see
     * that order.
     */
    val ALL = listOf(PENDING, ACCEPTED, REVOKED, EXPIRED)
}
