/*
 * Holds the shipping configuration API path and four action names as compile-time string
 * constants.
 */
package com.seldaro.core.feature.shipping.event

object ShippingConfigEvent {
    const val api: String = "/api/shipping/config/"

    const val CREATE: String = "CREATE"
    const val UPDATE: String = "UPDATE"
    const val DELETE: String = "DELETE"
    const val RETRIEVE: String = "RETRIEVE"
}
