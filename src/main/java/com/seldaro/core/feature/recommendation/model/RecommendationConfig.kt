/*
 * Holds one business's recommendation settings (algorithm, item cap, and active and deleted flags)
 * as a kotlinx-serializable data class, with a companion factory for building new configs.
 */
package com.seldaro.core.feature.recommendation.model

import com.seldaro.core.extension.BaseDataClass

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding JSON that omits keys still succeeds.
 */
@Serializable
data class RecommendationConfig(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("algorithm")
    val algorithm: RecommendationAlgorithm = RecommendationAlgorithm.SIMILAR_PRODUCTS,
    @SerialName("maxItems")
    val maxItems: Int = 10,
    @SerialName("isActive")
    val isActive: Boolean = true,
    @SerialName("isDeleted")
    val isDeleted: Int = 0
) : BaseDataClass() {

    companion object {
        /**
         * Never sets isDeleted, so configs built here keep it at 0.
         */
        fun create(
            businessId: String,
            algorithm: RecommendationAlgorithm,
            maxItems: Int = 10,
            isActive: Boolean = true
        ): RecommendationConfig {
            return RecommendationConfig(
                businessId = businessId,
                algorithm = algorithm,
                maxItems = maxItems,
                isActive = isActive
            )
        }
    }
}
