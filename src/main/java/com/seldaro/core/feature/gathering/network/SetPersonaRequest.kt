/*
 * Serializable gathering request whose user, persona and side fields are optional and default to
 * null when omitted.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.Serializable

@Serializable
data class SetPersonaRequest(
    val gatheringId: String,
    val userId: String? = null,
    val persona: String? = null,
    val side: String? = null
)
