package com.seldaro.core.feature.recommendation.network

import com.seldaro.core.feature.recommendation.model.RecommendationAlgorithm
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ============================================================================
// MUTATION REQUEST TYPES
// ============================================================================

/**
 * Request to update a recommendation config.
 */
@Serializable
data class UpdateRecommendationConfigRequest(
    @SerialName("id")
    val id: String,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("algorithm")
    val algorithm: RecommendationAlgorithm? = null,
    @SerialName("maxItems")
    val maxItems: Int? = null,
    @SerialName("isActive")
    val isActive: Boolean? = null,
)
