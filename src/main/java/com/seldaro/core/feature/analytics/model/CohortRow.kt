/*
 * Serializable cohort retention row; every field has a default, so absent keys decode to empty or
 * zero values.
 */
package com.seldaro.core.feature.analytics.model

import kotlinx.serialization.Serializable

@Serializable
data class CohortRow(
    val cohort: String = "",
    val cohortSize: Int = 0,
    val retentionPercentages: List<Double> = emptyList(),
)
