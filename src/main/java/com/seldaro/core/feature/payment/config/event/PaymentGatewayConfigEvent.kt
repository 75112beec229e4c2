/*
 * Groups the gateway config API path and five operation names as compile-time string constants.
 */
package com.seldaro.core.feature.payment.config.event

object PaymentGatewayConfigEvent {

    const val api = "/api/payment/gateway/config/"

    const val CREATE = "CREATE"
    const val UPDATE = "UPDATE"
    const val DELETE = "DELETE"
    const val RETRIEVE = "RETRIEVE"
    const val TEST = "TEST"
}
