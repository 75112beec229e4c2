package com.seldaro.core.feature.feed.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A post in a gathering's feed, as CreatePostRequest creates it. Every field has a default, so a
 * payload missing any key still decodes.
 */
@Serializable
data class Post(
    val contextId: String = "",
    val eventId: String = "",
    val caption: String = "",
    val type: PostType = PostType.PHOTO,
    val mediaItems: List<MediaItem> = emptyList(),
    val visibility: PostVisibility = PostVisibility.ALL,
) : BaseDataClass()
