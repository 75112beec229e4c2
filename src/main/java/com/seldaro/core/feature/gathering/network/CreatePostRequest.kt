/*
 * Request body for creating a post in a given context, carrying caption, media, post type and
 * audience settings; kotlinx.serialization maps each property to the JSON key in its SerialName.
 */
package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.feed.model.MediaItem
import com.seldaro.core.feature.feed.model.PostType
import com.seldaro.core.feature.feed.model.PostVisibility
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only contextId is required; other fields default to an empty eventId, PHOTO type, ALL visibility
 * and empty lists, and a Json instance without encodeDefaults leaves fields still at their
 * defaults out of the encoded body.
 */
@Serializable
data class CreatePostRequest(
    @SerialName("contextId") val contextId: String,
    @SerialName("eventId") val eventId: String = "",
    @SerialName("caption") val caption: String = "",
    @SerialName("type") val type: PostType = PostType.PHOTO,
    @SerialName("mediaItems") val mediaItems: List<MediaItem> = emptyList(),
    @SerialName("visibility") val visibility: PostVisibility = PostVisibility.ALL,
    @SerialName("audienceGroupIds") val audienceGroupIds: List<String> = emptyList(),
    @SerialName("audienceUserIds") val audienceUserIds: List<String> = emptyList(),
)
