/*
 * Holds a decoded reply: status code, message and an optional feed post.
 */
package com.seldaro.core.feature.feed.network

import com.seldaro.core.feature.feed.model.FeedPost
import com.seldaro.core.serialization.FlexibleIntSerializer
import kotlinx.serialization.Serializable

/**
 * Defaults let absent keys decode without failing.
 */
@Serializable
data class LikeFeedPostResponse(
    @Serializable(with = FlexibleIntSerializer::class)
    val status: Int = 0,
    val message: String = "",
    val payload: FeedPost? = null
)
