package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for commenting on a post. Both the post id and the
 * comment text are required.
 */
@Serializable
data class CommentOnPostRequest(
    @SerialName("postId")
    val postId: String,
    @SerialName("text")
    val text: String,
)
