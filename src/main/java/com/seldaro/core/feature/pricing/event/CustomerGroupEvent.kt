/*
 * Holds the customer-group pricing endpoint path and four uppercase action-name constants.
 */
package com.seldaro.core.feature.pricing.event

object CustomerGroupEvent {
    const val api = "/api/pricing/customer-group/"
    const val CREATE = "CREATE"
    const val UPDATE = "UPDATE"
    const val DELETE = "DELETE"
    const val RETRIEVE = "RETRIEVE"
}
