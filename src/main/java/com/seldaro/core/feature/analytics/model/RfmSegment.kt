package com.seldaro.core.feature.analytics.model

import kotlinx.serialization.Serializable

/**
 * One recency/frequency/monetary segment of the customer base; missing keys decode empty or zero.
 */
@Serializable
data class RfmSegment(
    val segment: String = "",
    val count: Int = 0,
    val percentage: Double = 0.0,
)
