/*
 * Serializable favorites lookup keyed by user and optional business; page defaults to 1 and limit
 * to 50.
 */
package com.seldaro.core.feature.favorite.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveFavoritesRequest(
    val userId: String = "",
    val businessId: String? = null,
    val page: Int = 1,
    val limit: Int = 50,
)
