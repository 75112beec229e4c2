/*
 * Defines the route constants for currency exchange. These are a base path and action segments for
 * conversion, rate management and configuration.
 */
package com.seldaro.core.feature.currency.exchange.event

object CurrencyExchangeEvent {
    /**
     * The action segments have no leading slash, so they fit after this path's trailing one.
     */
    const val api = "/api/currency/exchange/"

    const val convert = "convert"

    // CurrencyRate Endpoints
    const val createRate = "rate/create"
    const val updateRate = "rate/update"
    const val deleteRate = "rate/delete"
    const val listRates = "rate/list"
    const val getRate = "rate/get"

    // CurrencyConfig Endpoints
    const val createConfig = "config/create"
    const val updateConfig = "config/update"
    const val getConfig = "config/get"
}
