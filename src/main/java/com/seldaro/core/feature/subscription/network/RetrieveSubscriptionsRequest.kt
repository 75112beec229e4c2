package com.seldaro.core.feature.subscription.network

import kotlinx.serialization.Serializable

/**
 * Request body for subscription query APIs.
 */
@Serializable
data class RetrieveSubscriptionsRequest(
    val userId: String,
    val businessId: String? = null,
    val status: String? = null,
    val page: Int = 1,
    val limit: Int = 50
)
