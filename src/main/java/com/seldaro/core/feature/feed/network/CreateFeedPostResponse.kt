/*
 * Decoded reply to creating a feed post; defaults let replies missing any key still decode.
 */
package com.seldaro.core.feature.feed.network

import com.seldaro.core.feature.feed.model.FeedPost
import com.seldaro.core.serialization.FlexibleIntSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateFeedPostResponse(
    @SerialName("status")
    @Serializable(with = FlexibleIntSerializer::class)
    val status: Int = 0,
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: FeedPost? = null
)
