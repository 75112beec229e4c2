/*
 * Serializable product recommendation. Every field has a default, so decoding still succeeds when
 * productId, score or reason is missing.
 */
package com.seldaro.core.feature.recommendation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecommendedProduct(
    @SerialName("productId")
    val productId: String = "",
    @SerialName("score")
    val score: Double = 0.0,
    @SerialName("reason")
    val reason: String = "",
)
