/*
 * Decoded revenue series reply; any field missing from the input falls back to its empty default
 * instead of failing decoding.
 */
package com.seldaro.core.feature.analytics.network

import kotlinx.serialization.Serializable

@Serializable
data class RevenueSeriesResponse(
    val status: String = "",
    val message: String? = null,
    val payload: List<RevenuePoint> = emptyList(),
)
