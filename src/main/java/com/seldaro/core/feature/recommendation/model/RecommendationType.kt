/*
 * Lists the kinds of recommendation offered; each constant's value string matches its serialized
 * name.
 */
package com.seldaro.core.feature.recommendation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RecommendationType(val value: String) {
    @SerialName("UPSELL")
    UPSELL("UPSELL"),
    @SerialName("CROSS_SELL")
    CROSS_SELL("CROSS_SELL"),
    @SerialName("SIMILAR")
    SIMILAR("SIMILAR"),
    /**
     * This is a separate type from RecommendationAlgorithm.TRENDING even though both serialize as
     * the same string.
     */
    @SerialName("TRENDING")
    TRENDING("TRENDING")
}
