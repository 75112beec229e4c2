/*
 * Models the decoded reply to a comments request: a status, a message and a list of feed comments,
 * each falling back to its default when its key is absent.
 */
package com.seldaro.core.feature.feed.network

import com.seldaro.core.feature.feed.model.FeedComment
import com.seldaro.core.serialization.FlexibleIntSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The status is read through FlexibleIntSerializer rather than the standard Int decoder.
 */
@Serializable
internal data class RetrieveCommentsResponse(
    @SerialName("status")
    @Serializable(with = FlexibleIntSerializer::class)
    val status: Int = 0,
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: List<FeedComment> = emptyList(),
)
