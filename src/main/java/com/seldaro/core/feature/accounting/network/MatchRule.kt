/*
 * Serializable rule pairing a field, operator, value and weight.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

/**
 * Properties absent from the input decode to these defaults.
 */
@Serializable
data class MatchRule(
    val field: String = "",
    val operator: String = "EXACT",
    val value: String = "",
    val weight: Double = 1.0,
)
