/*
 * Carries the business id and paging values for a commission rules request.
 */
package com.seldaro.core.feature.commission.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only businessId must be given; page defaults to 0 and limit to 50.
 */
@Serializable
data class RetrieveCommissionRulesRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("page")
    val page: Int = 0,
    @SerialName("limit")
    val limit: Int = 50
)
