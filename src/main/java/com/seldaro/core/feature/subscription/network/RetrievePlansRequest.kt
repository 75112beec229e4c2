/*
 * Serializable parameters for fetching a page of a business's plans.
 */
package com.seldaro.core.feature.subscription.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Requires businessId; page defaults to 1 and limit to 50.
 */
@Serializable
data class RetrievePlansRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("page")
    val page: Int = 1,
    @SerialName("limit")
    val limit: Int = 50
)
