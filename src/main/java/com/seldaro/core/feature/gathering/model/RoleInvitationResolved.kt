package com.seldaro.core.feature.gathering.model

import com.seldaro.core.feature.gathering.network.WeddingPreview
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/// Resolved invitee view: the wedding preview plus the invitation metadata
/// and whether the viewer matches the invitation (`boundToYou`).
@Serializable
data class RoleInvitationResolved(
    @SerialName("preview")
    val preview: WeddingPreview = WeddingPreview(),
    @SerialName("role")
    val role: String = "",
    @SerialName("persona")
    val persona: String? = null,
    @SerialName("side")
    val side: String = "",
    @SerialName("invitedByName")
    val invitedByName: String = "",
    @SerialName("recipientMasked")
    val recipientMasked: String = "",
    /// Defaults to `true`, so only an explicit `false` marks a mismatch.
    @SerialName("boundToYou")
    val boundToYou: Boolean = true,
    @SerialName("expiresAt")
    val expiresAt: Long = 0,
)
