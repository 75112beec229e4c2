/*
 * Serializable request body that asks for auto-matching within one business and session.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default Json settings, rules and fuzzyThreshold left at their defaults are left out of the
 * encoded output.
 */
@Serializable
data class AutoMatchRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("sessionId")
    val sessionId: String,
    @SerialName("rules")
    val rules: List<MatchRule> = emptyList(),
    @SerialName("fuzzyThreshold")
    val fuzzyThreshold: Double = 0.8
)
