/*
 * Serializable feed request body holding a user id and a channel, each an empty string when not
 * given.
 */
package com.seldaro.core.feature.feed.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RetrieveFeedRequest(
    @SerialName("userId")
    val userId: String = "",
    @SerialName("channel")
    val channel: String = "",
)
