/*
 * Asks for one page of a post's comments, defaulting to page 1 of 20.
 */
package com.seldaro.core.feature.feed.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveCommentsRequest(
    val postId: String = "",
    val page: Int = 1,
    val pageSize: Int = 20
)
