package com.seldaro.core.feature.feed.network

import com.seldaro.core.feature.feed.model.MediaItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request to create a new feed post.
 */
@Serializable
data class CreateFeedPostRequest(
    @SerialName("userId")
    val userId: String = "",
    @SerialName("userName")
    val userName: String = "",
    @SerialName("content")
    val content: String = "",
    @SerialName("mediaType")
    val mediaType: String = "",
    @SerialName("channel")
    val channel: String = "",
    @SerialName("mediaItems")
    val mediaItems: List<MediaItem> = emptyList(),
    @SerialName("thumbnailUrl")
    val thumbnailUrl: String = "",
)
