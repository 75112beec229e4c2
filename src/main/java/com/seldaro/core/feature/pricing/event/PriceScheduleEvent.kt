/*
 * Holds the price-schedule endpoint path and four action constants with lowercase names and
 * uppercase values.
 */
package com.seldaro.core.feature.pricing.event

object PriceScheduleEvent {
    const val api = "/api/pricing/schedule/"
    const val create = "CREATE"
    const val retrieve = "RETRIEVE"
    const val update = "UPDATE"
    const val delete = "DELETE"
}
