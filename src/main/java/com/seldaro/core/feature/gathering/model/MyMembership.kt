/*
 * Decodes into a record whose fields all have defaults, so keys absent from the JSON fall back to
 * empty strings, empty lists, zero or false; its two checks answer permission questions from the
 * capability list and the role.
 */
package com.seldaro.core.feature.gathering.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The signed-in user's membership in a gathering.
 */
@Serializable
data class MyMembership(
    @SerialName("gatheringId") val gatheringId: String = "",
    @SerialName("role") val role: String = "",
    @SerialName("persona") val persona: String? = null,
    @SerialName("side") val side: String = "",
    @SerialName("capabilities") val capabilities: List<String> = emptyList(),
    @SerialName("scopeEventIds") val scopeEventIds: List<String> = emptyList(),
    @SerialName("ownerCount") val ownerCount: Int = 0,
    @SerialName("isPrimary") val isPrimary: Boolean = false,
) {
    /**
     * Exact, case-sensitive match against the list, so with the default empty list every
     * capability check returns false.
     */
    fun has(capability: String): Boolean = capability in capabilities

    /**
     * Passes the role and floor unchanged to GatheringRoleCode.satisfies, including the default
     * empty role.
     */
    fun rankAtLeast(floor: String): Boolean = GatheringRoleCode.satisfies(role, floor)
}
