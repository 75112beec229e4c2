/*
 * Holds the price-tier endpoint path and the same four action values as the schedule constants.
 */
package com.seldaro.core.feature.pricing.event

object PriceTierEvent {
    const val api = "/api/pricing/tier/"
    const val create = "CREATE"
    const val retrieve = "RETRIEVE"
    const val update = "UPDATE"
    const val delete = "DELETE"
}
