/*
 * Names the business and product whose recommendations are requested, with an optional algorithm
 * and a result limit that defaults to 10.
 */
package com.seldaro.core.feature.recommendation.network

import com.seldaro.core.feature.recommendation.model.RecommendationAlgorithm
import kotlinx.serialization.Serializable

@Serializable
data class GetRecommendationsForProductRequest(
    val businessId: String,
    val productId: String,
    val algorithm: RecommendationAlgorithm? = null,
    val limit: Int = 10
)
