/*
 * Serializable record of one member's identity, role, status and access details, with every field
 * defaulted.
 */
package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.Serializable

/**
 * Since every property has a default, kotlinx.serialization accepts input missing any field;
 * absent nullable lists decode as null, not empty.
 */
@Serializable
data class GatheringMemberView(
    val userId: String = "",
    val displayName: String = "",
    val avatarUrl: String? = null,
    val role: String = "",
    val persona: String? = null,
    val side: String = "",
    val status: String = "",
    val addedAt: Long = 0L,
    val isSelf: Boolean = false,
    val capabilitiesDenied: List<String>? = null,
    val scopeEventIds: List<String>? = null,
    val invitedByUserId: String? = null,
    val maskedPhone: String? = null,
)
