/*
 * Holds the serializable payload for starting an app build for one business on a list of
 * platforms.
 */
package com.seldaro.core.feature.appbuild.network

import com.seldaro.core.feature.appbuild.model.AppPlatform
import com.seldaro.core.feature.appbuild.model.DistributionChannel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Omitted releaseNotes and distributionChannel take their defaults, and kotlinx.serialization
 * leaves default-valued fields out of the encoded JSON unless encodeDefaults is enabled.
 */
@Serializable
data class TriggerBuildRequest(
    @SerialName("buildConfigId")
    val buildConfigId: String,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("platforms")
    val platforms: List<AppPlatform>,
    @SerialName("releaseNotes")
    val releaseNotes: String = "",
    @SerialName("distributionChannel")
    val distributionChannel: DistributionChannel = DistributionChannel.DIRECT_DOWNLOAD
)
