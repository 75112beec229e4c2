/*
 * Models the decoded feed reply: status, message and posts.
 */
package com.seldaro.core.feature.feed.network

import com.seldaro.core.feature.feed.model.FeedPost
import com.seldaro.core.serialization.FlexibleIntSerializer
import kotlinx.serialization.Serializable

/**
 * Absent fields fall back to defaults, so a missing payload yields no posts.
 */
@Serializable
data class RetrieveFeedResponse(
    @Serializable(with = FlexibleIntSerializer::class)
    val status: Int = 0,
    val message: String = "",
    val payload: List<FeedPost> = emptyList(),
)
