/*
 * Serializable body for a delete-favorite call, carrying an id and a user id.
 */
package com.seldaro.core.feature.favorite.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteFavoriteRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("userId")
    val userId: String = "",
)
