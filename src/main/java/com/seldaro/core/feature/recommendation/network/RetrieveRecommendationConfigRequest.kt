/*
 * Wraps only a business ID, serialized as businessId, to request a recommendation configuration.
 */
package com.seldaro.core.feature.recommendation.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RetrieveRecommendationConfigRequest(
    @SerialName("businessId")
    val businessId: String
)
