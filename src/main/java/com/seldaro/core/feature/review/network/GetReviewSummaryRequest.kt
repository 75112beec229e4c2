/*
 * Serializable request naming the product whose review summary is wanted; productId defaults to an
 * empty string.
 */
package com.seldaro.core.feature.review.network

import kotlinx.serialization.Serializable

@Serializable
data class GetReviewSummaryRequest(
    val productId: String = "",
)
