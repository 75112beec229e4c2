/*
 * Holds one loyalty tier as a kotlinx.serialization value keyed by its property names.
 */
package com.seldaro.core.feature.loyalty.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so a missing key decodes to an empty value, zero or 1.0.
 */
@Serializable
data class LoyaltyTier(
    @SerialName("name")
    val name: String = "",
    @SerialName("minPoints")
    val minPoints: Int = 0,
    @SerialName("multiplier")
    val multiplier: Double = 1.0,
    @SerialName("benefits")
    val benefits: List<String> = emptyList(),
    @SerialName("programId")
    val programId: String = ""
)
