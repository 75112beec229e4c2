/*
 * Holds the pricing base path and a calculate segment, which join to /api/pricing/calculate/.
 */
package com.seldaro.core.feature.pricing.event

object PriceCalculatorEvent {
    const val api = "/api/pricing/"
    const val CALCULATE = "calculate/"
}
