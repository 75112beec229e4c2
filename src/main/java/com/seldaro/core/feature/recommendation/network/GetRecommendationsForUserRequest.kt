/*
 * Request body for fetching recommendations for one user of one business, with each property sent
 * under a JSON key of the same name.
 */
package com.seldaro.core.feature.recommendation.network

import com.seldaro.core.feature.recommendation.model.RecommendationAlgorithm
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Callers may give only businessId and userId; algorithm then stays null and limit is 10.
 */
@Serializable
data class GetRecommendationsForUserRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("userId")
    val userId: String,
    @SerialName("algorithm")
    val algorithm: RecommendationAlgorithm? = null,
    @SerialName("limit")
    val limit: Int = 10
)
