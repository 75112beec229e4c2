/*
 * Describes a serializable request with business and user ids plus page and limit values for
 * paging.
 */
package com.seldaro.core.feature.rating.network

import kotlinx.serialization.Serializable

/**
 * Unless set, the request asks for page 1 with a limit of 20.
 */
@Serializable
data class RetrieveRatingRequest(
    val businessId: String = "",
    val userId: String = "",
    val page: Int = 1,
    val limit: Int = 20
)
