/*
 * Serializable request body with a required business ID and a limit that defaults to 10 when
 * omitted.
 */
package com.seldaro.core.feature.search.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PopularSearchesRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("limit")
    val limit: Int = 10
)
