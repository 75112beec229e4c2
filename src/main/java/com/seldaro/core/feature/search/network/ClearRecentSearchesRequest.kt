/*
 * Serializable request body holding a business ID and a user ID; both are required, so decoding
 * fails if either key is missing.
 */
package com.seldaro.core.feature.search.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClearRecentSearchesRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("userId")
    val userId: String
)
