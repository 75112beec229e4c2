package com.seldaro.core.feature.analytics.network

import kotlinx.serialization.Serializable

/**
 * The analytics summary: one section per AnalyticsEvent name (revenue, orders, customers,
 * popularHours, topSellers) plus low stock. Missing sections decode empty.
 */
@Serializable
data class AnalyticsPayload(
    val revenue: List<RevenuePoint> = emptyList(),
    val orders: List<OrderPoint> = emptyList(),
    val customers: CustomerStats? = null,
    val popularHours: List<HourBucket> = emptyList(),
    val topSellers: List<TopProductItem> = emptyList(),
    val lowStock: List<LowStockProductItem> = emptyList(),
)
