/*
 * Holds the post, user and comment text sent when commenting on a feed post; each field defaults
 * to an empty string when its key is absent.
 */
package com.seldaro.core.feature.feed.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommentFeedPostRequest(
    @SerialName("postId") val postId: String = "",
    @SerialName("userId") val userId: String = "",
    @SerialName("userName") val userName: String = "",
    @SerialName("content") val content: String = "",
)
