/*
 * Models the server's reply to a comment request as a numeric status, a message and an optional
 * FeedPost payload.
 */
package com.seldaro.core.feature.feed.network

import com.seldaro.core.feature.feed.model.FeedPost
import com.seldaro.core.serialization.FlexibleIntSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Status is decoded with FlexibleIntSerializer instead of the default Int handling, and missing
 * keys fall back to 0, empty text and null.
 */
@Serializable
data class CommentFeedPostResponse(
    @SerialName("status") @Serializable(with = FlexibleIntSerializer::class) val status: Int = 0,
    @SerialName("message") val message: String = "",
    @SerialName("payload") val payload: FeedPost? = null,
)
