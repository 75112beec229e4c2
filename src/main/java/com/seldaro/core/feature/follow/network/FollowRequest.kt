/*
 * Serializable request body naming a follower, the followed target and its type, plus page and
 * limit for paging; every field has a default, so an omitted field becomes an empty string,
 * "BUSINESS", 1 or 20.
 */
package com.seldaro.core.feature.follow.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FollowRequest(
    @SerialName("followerId")
    val followerId: String = "",
    @SerialName("followerName")
    val followerName: String = "",

    @SerialName("followingId")
    val followingId: String = "",
    @SerialName("followingName")
    val followingName: String = "",
    @SerialName("followingType")
    val followingType: String = "BUSINESS",

    @SerialName("page")
    val page: Int = 1,
    @SerialName("limit")
    val limit: Int = 20
)
