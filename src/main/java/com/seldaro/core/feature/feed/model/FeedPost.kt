package com.seldaro.core.feature.feed.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A feed post as created by CreateFeedPostRequest, with its like and comment counts. Every field
 * has a default, so a payload missing any key still decodes.
 */
@Serializable
data class FeedPost(
    @SerialName("userId") val userId: String = "",
    @SerialName("userName") val userName: String = "",
    @SerialName("content") val content: String = "",
    @SerialName("mediaType") val mediaType: String = "",
    @SerialName("channel") val channel: String = "",
    @SerialName("mediaItems") val mediaItems: List<MediaItem> = emptyList(),
    @SerialName("thumbnailUrl") val thumbnailUrl: String = "",
    @SerialName("likeCount") val likeCount: Int = 0,
    @SerialName("commentCount") val commentCount: Int = 0,
    @SerialName("createdAt") val createdAt: String = "",
) : BaseDataClass()
