package com.seldaro.core.feature.gathering.network

import com.seldaro.core.feature.feed.model.Post
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload holds the post, null when absent. */
@Serializable
data class PostResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: Post? = null,
)
