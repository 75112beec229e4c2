/*
 * Holds one user's rating and review of a feature object as a serializable record.
 */
package com.seldaro.core.feature.rating.model

import com.seldaro.core.constant.FeatureType
import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a decoded JSON object missing a key gets that default (an
 * absent featureType becomes FeatureType.BUSINESS.value) and Rating() builds an empty record;
 * isDeleted is an Int, not a Boolean.
 */
@Serializable
data class Rating(
    @SerialName("featureObjectId")
    val featureObjectId: String = "",
    @SerialName("featureType")
    val featureType: String = FeatureType.BUSINESS.value,
    @SerialName("userId")
    val userId: String = "",
    @SerialName("userName")
    val userName: String = "",
    @SerialName("rating")
    val rating: Double = 0.0,
    @SerialName("review")
    val review: String = "",
    @SerialName("isVerifiedPurchase")
    val isVerifiedPurchase: Boolean = false,
    @SerialName("isDeleted")
    val isDeleted: Int = 0,
) : BaseDataClass()
