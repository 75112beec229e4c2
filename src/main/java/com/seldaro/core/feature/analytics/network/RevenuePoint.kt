package com.seldaro.core.feature.analytics.network

import kotlinx.serialization.Serializable

/**
 * Missing label or revenue decode as empty string and zero (minor units, as TopProductItem).
 */
@Serializable
data class RevenuePoint(
    val label: String = "",
    val revenue: Long = 0L,
)
