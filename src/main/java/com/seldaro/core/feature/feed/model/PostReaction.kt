/*
 * Records which user reacted to which post with which emoji.
 */
package com.seldaro.core.feature.feed.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The empty-string defaults let decoding succeed when the JSON omits any of these keys.
 */
@Serializable
data class PostReaction(
    @SerialName("postId") val postId      : String = "",
    @SerialName("userId") val userId      : String = "",
    @SerialName("emoji") val emoji       : String = "",
) : BaseDataClass()
