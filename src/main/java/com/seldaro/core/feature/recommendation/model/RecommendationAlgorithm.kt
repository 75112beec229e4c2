/*
 * Enumerates the recommendation strategies a config can select; each constant carries a string
 * value identical to its serialized name, so JSON and code use the same spelling.
 */
package com.seldaro.core.feature.recommendation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RecommendationAlgorithm(val value: String) {
    @SerialName("FREQUENTLY_BOUGHT_TOGETHER")
    FREQUENTLY_BOUGHT_TOGETHER("FREQUENTLY_BOUGHT_TOGETHER"),
    @SerialName("SIMILAR_PRODUCTS")
    SIMILAR_PRODUCTS("SIMILAR_PRODUCTS"),
    @SerialName("TRENDING")
    TRENDING("TRENDING"),
    @SerialName("PERSONALIZED")
    PERSONALIZED("PERSONALIZED"),
    @SerialName("RECENTLY_VIEWED")
    RECENTLY_VIEWED("RECENTLY_VIEWED")
}
