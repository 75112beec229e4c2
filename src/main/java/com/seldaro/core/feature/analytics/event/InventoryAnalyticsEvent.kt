/*
 * Holds the inventory analytics base path and its endpoint names, with multi-word names
 * hyphenated, unlike popularHours and topSellers in AnalyticsEvent.
 */
package com.seldaro.core.feature.analytics.event

/**
 * Inventory analytics events.
 */
object InventoryAnalyticsEvent {
    const val api: String = "/api/analytics/inventory/"
    const val VALUATION: String = "valuation"
    const val TURNOVER: String = "turnover"
    const val CATEGORY_PERFORMANCE: String = "category-performance"
    const val PROFIT_MARGIN: String = "profit-margin"
}
