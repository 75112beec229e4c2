/*
 * Decoded favorites reply; JSON fields that are absent default to empty strings and a null
 * payload.
 */
package com.seldaro.core.feature.favorite.network

import kotlinx.serialization.Serializable

@Serializable
data class FavoriteResponse(
    val status: String = "",
    val message: String = "",
    val payload: FavoritePayload? = null,
)
