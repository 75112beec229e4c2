/*
 * Carries a product's rating aggregate: the average, the review total and a count for each star
 * level from one to five.
 */
package com.seldaro.core.feature.review.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so input lacking a field decodes to empty or zero rather than
 * failing.
 */
@Serializable
data class ReviewSummary(
    @SerialName("productId")
    val productId: String = "",
    @SerialName("averageRating")
    val averageRating: Double = 0.0,
    @SerialName("totalReviews")
    val totalReviews: Int = 0,
    @SerialName("fiveStarCount")
    val fiveStarCount: Int = 0,
    @SerialName("fourStarCount")
    val fourStarCount: Int = 0,
    @SerialName("threeStarCount")
    val threeStarCount: Int = 0,
    @SerialName("twoStarCount")
    val twoStarCount: Int = 0,
    @SerialName("oneStarCount")
    val oneStarCount: Int = 0,
) : BaseDataClass()
