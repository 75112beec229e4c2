/*
 * Holds the dashboard analytics base path and its endpoint names as compile-time constants.
 */
package com.seldaro.core.feature.analytics.event

/**
 * Dashboard analytics events.
 */
object DashboardAnalyticsEvent {
    const val api: String = "/api/analytics/dashboard/"
    const val METRICS: String = "metrics"
    const val CUSTOMER: String = "customer"
    const val SALES: String = "sales"
}
