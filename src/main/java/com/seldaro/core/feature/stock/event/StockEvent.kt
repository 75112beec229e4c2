/*
 * Holds a path string and two operation names as compile-time constants; the private constructor
 * stops instances.
 */
package com.seldaro.core.feature.stock.event

/**
 * STOCK —> EVENT
 */
class StockEvent private constructor() {
    companion object {
        const val api = "/api/stock/"
        const val create = "CREATE"
        const val retrieve = "RETRIEVE"
    }
}
