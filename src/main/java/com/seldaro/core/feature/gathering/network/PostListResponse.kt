package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.feed.model.Post
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload lists the posts, empty when absent. */
@Serializable
data class PostListResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: List<Post> = emptyList(),
)
