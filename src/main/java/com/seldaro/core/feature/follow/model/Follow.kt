/*
 * Records a follower following a feature object; the defaults let kotlinx decoding fill in absent
 * fields.
 */
package com.seldaro.core.feature.follow.model

import com.seldaro.core.constant.FeatureType
import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * isDeleted is an Int, zero by default.
 */
@Serializable
data class Follow(
    val followerId: String = "",
    val followerName: String = "",
    val featureObjectId: String = "",
    val featureType: String = FeatureType.BUSINESS.value,
    val followingName: String = "",
    val isDeleted: Int = 0
) : BaseDataClass()
