package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.feed.model.PostComment
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wrapped response carrying a list of post comments. Every field is
 * optional; a missing [payload] decodes as an empty list.
 */
@Serializable
data class CommentListResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("event")
    val event: String = "",
    @SerialName("payload")
    val payload: List<PostComment> = emptyList(),
)
