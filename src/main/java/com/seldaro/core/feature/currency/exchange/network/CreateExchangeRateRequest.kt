/*
 * Serializable body naming a source and target currency, their exchange rate and a provider, sent
 * when creating an exchange rate.
 */
package com.seldaro.core.feature.currency.exchange.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when any field is absent, yielding empty strings and a zero rate.
 */
@Serializable
data class CreateExchangeRateRequest(
    @SerialName("fromCurrency")
    val fromCurrency: String = "",
    @SerialName("toCurrency")
    val toCurrency: String = "",
    @SerialName("rate")
    val rate: Double = 0.0,
    @SerialName("provider")
    val provider: String = ""
)
