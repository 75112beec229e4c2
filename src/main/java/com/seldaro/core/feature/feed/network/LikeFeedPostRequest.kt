/*
 * Request body pairing a post ID with a user ID for liking a feed post.
 */
package com.seldaro.core.feature.feed.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LikeFeedPostRequest(
    @SerialName("postId")
    val postId: String = "",
    @SerialName("userId")
    val userId: String = ""
)
