/*
 * Serializable request naming a post and which page of its comments to fetch.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * page falls back to 0 when a caller leaves it out or decoded input lacks it.
 */
@Serializable
data class GetCommentsRequest(
    @SerialName("postId") val postId: String,
    @SerialName("page") val page: Int = 0
)
