/*
 * Holds the serializable parameters for fetching releases of one build config within a business.
 */
package com.seldaro.core.feature.appbuild.network

import com.seldaro.core.feature.appbuild.model.AppPlatform
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the two ids are required; platform defaults to null and limit to 20.
 */
@Serializable
data class GetReleasesRequest(
    @SerialName("buildConfigId")
    val buildConfigId: String,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("platform")
    val platform: AppPlatform? = null,
    @SerialName("limit")
    val limit: Int = 20,
)
