/*
 * Models the serializable JSON body of an exchange rate update, each property under an explicit
 * key.
 */
package com.seldaro.core.feature.currency.exchange.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let decoding skip missing keys; a missing rate becomes null, not zero.
 */
@Serializable data class UpdateExchangeRateRequest(
    @SerialName("id")           val id          : String = "",
    @SerialName("fromCurrency") val fromCurrency: String = "",
    @SerialName("toCurrency")   val toCurrency  : String = "",
    @SerialName("rate")         val rate        : Double? = null,
    @SerialName("provider")     val provider    : String = "",
)
