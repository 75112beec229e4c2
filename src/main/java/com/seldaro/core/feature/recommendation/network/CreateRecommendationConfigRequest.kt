/*
 * Request body for creating a recommendation config, where only businessId must be supplied.
 */
package com.seldaro.core.feature.recommendation.network

import com.seldaro.core.feature.recommendation.model.RecommendationAlgorithm
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Arguments left out take the defaults of similar-products, ten items and active.
 */
@Serializable
data class CreateRecommendationConfigRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("algorithm")
    val algorithm: RecommendationAlgorithm = RecommendationAlgorithm.SIMILAR_PRODUCTS,
    @SerialName("maxItems")
    val maxItems: Int = 10,
    @SerialName("isActive")
    val isActive: Boolean = true,
)
