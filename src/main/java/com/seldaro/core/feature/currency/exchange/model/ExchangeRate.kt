/*
 * Holds one serializable rate for converting from one currency to another, with its provider and
 * last update, plus a factory that builds it.
 */
package com.seldaro.core.feature.currency.exchange.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts input that omits any key; a missing rate becomes
 * 0.0.
 */
@Serializable
data class ExchangeRate(
    @SerialName("fromCurrency")
    val fromCurrency: String = "",
    @SerialName("toCurrency")
    val toCurrency: String = "",
    @SerialName("rate")
    val rate: Double = 0.0,
    @SerialName("provider")
    val provider: String = "",
    @SerialName("lastUpdated")
    val lastUpdated: String = "",
) : BaseDataClass() {
    companion object {
        /**
         * Requires both currencies and the rate, leaving provider and lastUpdated empty unless
         * passed.
         */
        fun create(
            fromCurrency: String,
            toCurrency: String,
            rate: Double,
            provider: String = "",
            lastUpdated: String = ""
        ): ExchangeRate {
            return ExchangeRate(fromCurrency, toCurrency, rate, provider, lastUpdated)
        }
    }
}
