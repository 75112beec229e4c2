package com.seldaro.core.feature.feed.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/** A comment on a feed post, as CommentOnPostRequest adds it. */
@Serializable
data class PostComment(
    val postId: String = "",
    val text: String = "",
) : BaseDataClass()
