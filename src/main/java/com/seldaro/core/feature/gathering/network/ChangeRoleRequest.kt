/*
 * Serializable request body naming a gathering and a user, with optional role, denied capabilities
 * and scope event ids.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The nullable fields default to null, so kotlinx Json leaves them out unless encodeDefaults is
 * enabled.
 */
@Serializable
data class ChangeRoleRequest(
    @SerialName("gatheringId")
    val gatheringId: String,
    @SerialName("userId")
    val userId: String,
    @SerialName("role")
    val role: String? = null,
    @SerialName("capabilitiesDenied")
    val capabilitiesDenied: List<String>? = null,
    @SerialName("scopeEventIds")
    val scopeEventIds: List<String>? = null
)
