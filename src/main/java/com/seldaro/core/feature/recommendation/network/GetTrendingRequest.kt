/*
 * Carries a business ID and an item limit that falls back to 10, serialized under fixed field
 * names for a trending lookup.
 */
package com.seldaro.core.feature.recommendation.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GetTrendingRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("limit")
    val limit: Int = 10
)
