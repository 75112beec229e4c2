/*
 * Carries a paginated query for followers of the account given by followingId.
 */
package com.seldaro.core.feature.follow.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unset fields default to page 1 with a limit of 20 and an empty followingId.
 */
@Serializable
data class GetFollowersRequest(
    @SerialName("followingId")
    val followingId: String = "",
    @SerialName("page")
    val page: Int = 1,
    @SerialName("limit")
    val limit: Int = 20
)
