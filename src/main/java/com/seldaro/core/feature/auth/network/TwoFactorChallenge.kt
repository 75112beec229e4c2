/*
 * Carries a challenge id, delivery channel, masked destination and expiry decoded from JSON.
 */
package com.seldaro.core.feature.auth.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys fall back to empty strings and an expiresAt of 0.
 */
@Serializable
data class TwoFactorChallenge(
    @SerialName("challengeId")
    val challengeId: String = "",
    @SerialName("deliveryChannel")
    val deliveryChannel: String = "",
    @SerialName("maskedDestination")
    val maskedDestination: String = "",
    @SerialName("expiresAt")
    val expiresAt: Long = 0L,
)
