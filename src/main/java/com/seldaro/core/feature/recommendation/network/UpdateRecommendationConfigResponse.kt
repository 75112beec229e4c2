/*
 * Models the reply to a recommendation config update; every field has a default, so absent JSON
 * keys still decode.
 */
package com.seldaro.core.feature.recommendation.network

import com.seldaro.core.feature.recommendation.model.RecommendationConfig
import kotlinx.serialization.Serializable

@Serializable
data class UpdateRecommendationConfigResponse(
    val status: String = "",
    val message: String = "",
    val payload: RecommendationConfig? = null
)
