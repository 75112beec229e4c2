package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.Serializable

/**
 * An outstanding role invitation as the roster shows it; the recipient is masked.
 */
@Serializable
data class RoleInvitationView(
    val id: String = "",
    val gatheringId: String = "",
    val role: String = "",
    val persona: String? = null,
    val side: String = "",
    val recipientName: String = "",
    val recipientMasked: String = "",
    val status: String = "",
    val expiresAt: Long = 0L,
)
