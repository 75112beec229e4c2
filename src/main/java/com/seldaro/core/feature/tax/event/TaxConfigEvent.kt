/*
 * Base path for the tax configuration API and its four operation names.
 */
package com.seldaro.core.feature.tax.event

object TaxConfigEvent {
    const val api = "/api/tax/config/"
    const val CREATE = "CREATE"
    const val UPDATE = "UPDATE"
    const val DELETE = "DELETE"
    const val RETRIEVE = "RETRIEVE"
}
