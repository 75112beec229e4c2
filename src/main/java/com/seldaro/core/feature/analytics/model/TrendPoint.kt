/*
 * Serializable date-value pair; each field has a default, so decoding works when it is missing.
 */
package com.seldaro.core.feature.analytics.model

import kotlinx.serialization.Serializable

@Serializable
data class TrendPoint(
    val date: String = "",
    val value: Double = 0.0
)
