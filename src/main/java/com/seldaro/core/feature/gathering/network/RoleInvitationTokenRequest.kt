/*
 * Serializable request carrying one token, which decoding requires because it has no default.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.Serializable

@Serializable
data class RoleInvitationTokenRequest(
    val token: String,
)
