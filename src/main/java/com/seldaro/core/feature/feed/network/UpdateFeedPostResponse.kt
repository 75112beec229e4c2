/*
 * Holds the decoded reply to a feed post update: a numeric status, a message and the updated post,
 * if any.
 */
package com.seldaro.core.feature.feed.network

import com.seldaro.core.feature.feed.model.FeedPost
import com.seldaro.core.serialization.FlexibleIntSerializer
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the reply decode as 0, empty text or null.
 */
@Serializable
data class UpdateFeedPostResponse(
    @Serializable(with = FlexibleIntSerializer::class)
    val status: Int = 0,
    val message: String = "",
    val payload: FeedPost? = null,
)
