package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.feed.model.PostComment
import kotlinx.serialization.Serializable

/**
 * Wrapper for single-comment responses (`{ status, message, event, payload: {…} }`).
 */
@Serializable
data class CommentResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: PostComment? = null,
)
