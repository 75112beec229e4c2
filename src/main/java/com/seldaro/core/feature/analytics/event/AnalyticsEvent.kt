/*
 * Holds analytics path constants; the private constructor blocks instances, so the values are read
 * only through the companion object.
 */
package com.seldaro.core.feature.analytics.event

class AnalyticsEvent private constructor() {
    companion object {
        const val api = "/api/analytics/"
        const val retrieve = "retrieve"
        const val revenue = "revenue"
        const val orders = "orders"
        const val customers = "customers"
        const val popularHours = "popularHours"
        const val topSellers = "topSellers"
    }
}
