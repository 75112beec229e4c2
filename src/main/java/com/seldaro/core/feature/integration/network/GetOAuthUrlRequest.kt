/*
 * Serializable request body carrying a platform, a businessId and a redirectUri; the platform
 * field is encoded by ChannelPlatform's own serializer.
 */
package com.seldaro.core.feature.integration.network

import com.seldaro.core.feature.integration.model.ChannelPlatform
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetOAuthUrlRequest(
    @SerialName("platform")
    val platform: ChannelPlatform,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("redirectUri")
    val redirectUri: String,
)
