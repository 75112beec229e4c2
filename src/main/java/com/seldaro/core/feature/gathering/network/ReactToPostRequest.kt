/*
 * Serializable request body naming a post and the emoji reacting to it.
 */
package com.seldaro.core.feature.gathering.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReactToPostRequest(
    @SerialName("postId")
    val postId: String,
    @SerialName("emoji")
    val emoji: String = ""
)
