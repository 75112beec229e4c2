/*
 * Models a serializable follow response with a status, a message and an optional Follow payload;
 * every field has a default, so JSON missing any key still decodes.
 */
package com.seldaro.core.feature.follow.network

import com.seldaro.core.feature.follow.model.Follow
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FollowResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: Follow? = null
)
