/*
 * Holds the stock health endpoint strings: api ends with a slash, so appending a segment gives a
 * full path, e.g. api plus analyze is /api/inventory/health/analyze.
 */
package com.seldaro.core.feature.inventory.health.event

class StockHealthEvent private constructor() {
    companion object {
        const val api = "/api/inventory/health/"

        // Report APIs
        const val report = "report"
        /**
         * Has the same value as report.
         */
        const val retrieve = "report"

        // Action APIs
        const val analyze = "analyze"
        const val deadStock = "dead-stock"

        // Financial APIs
        const val valuation = "valuation"
    }
}
