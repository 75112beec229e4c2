/*
 * Holds a serializable rating aggregate for one feature object: the average, the total and the
 * count for each star level, where any key missing from the input takes its default value, with
 * featureType defaulting to the business type.
 */
package com.seldaro.core.feature.rating.model

import com.seldaro.core.constant.FeatureType
import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial names fix the JSON keys, and nothing here ties the star counts to totalRatings.
 */
@Serializable
data class RatingSummary(
    @SerialName("featureObjectId")
    val featureObjectId: String = "",
    @SerialName("featureType")
    val featureType: String = FeatureType.BUSINESS.value,
    @SerialName("averageRating")
    val averageRating: Double = 0.0,
    @SerialName("totalRatings")
    val totalRatings: Int = 0,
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
