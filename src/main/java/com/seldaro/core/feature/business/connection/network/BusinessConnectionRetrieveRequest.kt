package com.seldaro.core.feature.business.connection.network

import kotlinx.serialization.Serializable

/**
 * Request payload for retrieving the connections of a business
 */
@Serializable
data class BusinessConnectionRetrieveRequest(
    val businessId: String
)
