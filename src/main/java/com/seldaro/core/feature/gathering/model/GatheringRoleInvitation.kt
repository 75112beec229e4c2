package com.seldaro.core.feature.gathering.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * Every property has a default so kotlinx.serialization can decode records that omit fields; a
 * missing role becomes PARTICIPANT, status PENDING, side MUTUAL and channel LINK. Role and status
 * are stored as plain strings, so any value deserializes without enum validation.
 */
@Serializable
data class GatheringRoleInvitation(
    val gatheringId: String = "",
    /** Role name as a string. */
    val role: String = "PARTICIPANT",
    val persona: String? = null,
    val side: String = "MUTUAL",
    val scopeEventIds: List<String> = emptyList(),
    /** Capability keys denied for this invite. */
    val capabilitiesDenied: List<String> = emptyList(),

    val recipientName: String = "",
    val recipientPhone: String = "",
    val recipientPhoneKey: String = "",
    val recipientEmail: String = "",

    /** Hash of the join token. */
    val tokenHash: String = "",
    /** Status name as a string. */
    val status: String = "PENDING",
    val expiresAt: Long = 0L,

    val invitedByUserId: String = "",
    val acceptedByUserId: String = "",
    /** 0 when not accepted. */
    val acceptedAt: Long = 0L,
    val revokedByUserId: String = "",

    val channel: InviteChannel = InviteChannel.LINK,
    val legacyInvitationId: String = "",

    val isDeleted: Int = 0,
) : BaseDataClass()
