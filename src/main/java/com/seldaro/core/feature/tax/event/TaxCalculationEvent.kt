/*
 * Route fragments for the tax calculation API: a base path plus its calculate suffix.
 */
package com.seldaro.core.feature.tax.event

object TaxCalculationEvent {
    const val api = "/api/tax/"
    const val CALCULATE = "calculate/"
}
