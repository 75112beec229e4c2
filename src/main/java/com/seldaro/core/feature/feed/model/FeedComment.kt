/*
 * A serializable feed comment whose JSON keys are exactly its property names.
 */
package com.seldaro.core.feature.feed.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so a missing JSON key decodes as empty instead of
 * failing; createdAt stays unparsed text.
 */
@Serializable
data class FeedComment(
    @SerialName("id")
    val id: String = "",
    @SerialName("userId")
    val userId: String = "",
    @SerialName("userName")
    val userName: String = "",
    @SerialName("userProfilePicture")
    val userProfilePicture: String = "",
    @SerialName("content")
    val content: String = "",
    @SerialName("createdAt")
    val createdAt: String = ""
)
