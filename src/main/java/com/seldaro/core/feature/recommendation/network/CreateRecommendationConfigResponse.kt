/*
 * Holds the decoded reply to creating a recommendation config; missing fields fall back to empty
 * strings or a null payload.
 */
package com.seldaro.core.feature.recommendation.network

import com.seldaro.core.feature.recommendation.model.RecommendationConfig
import kotlinx.serialization.Serializable

@Serializable
data class CreateRecommendationConfigResponse(
    val status: String = "",
    val message: String = "",
    val payload: RecommendationConfig? = null,
)
