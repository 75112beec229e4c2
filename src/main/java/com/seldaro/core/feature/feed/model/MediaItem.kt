package com.seldaro.core.feature.feed.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One photo or video attached to a post or submission; a missing key decodes to its default.
 */
@Serializable
data class MediaItem(
    @SerialName("url") val url: String = "",
    @SerialName("type") val type: FeedMediaType = FeedMediaType.IMAGE,
    @SerialName("thumbnailUrl") val thumbnailUrl: String = "",
)
