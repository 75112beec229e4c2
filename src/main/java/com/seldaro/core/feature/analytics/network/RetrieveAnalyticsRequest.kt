package com.seldaro.core.feature.analytics.network

import kotlinx.serialization.Serializable

/**
 * Only businessId is required; storeId defaults empty (whole business) and period to "TODAY",
 * as in DashboardMetrics.
 */
@Serializable
data class RetrieveAnalyticsRequest(
    val businessId: String,
    val storeId: String = "",
    val period: String = "TODAY",
)
