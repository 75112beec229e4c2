/*
 * Serializable currency pair for a rate request; both fields have defaults, so either may be
 * omitted when decoded.
 */
package com.seldaro.core.feature.currency.exchange.network

import kotlinx.serialization.Serializable

@Serializable
data class GetExchangeRateRequest(
    val fromCurrency: String = "",
    val toCurrency: String = ""
)
