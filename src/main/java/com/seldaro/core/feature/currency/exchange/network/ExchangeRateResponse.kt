/*
 * Serializable reply envelope for an exchange rate; defaults let decoding succeed when status,
 * message or payload is absent.
 */
package com.seldaro.core.feature.currency.exchange.network

import com.seldaro.core.feature.currency.exchange.model.ExchangeRate
import kotlinx.serialization.Serializable

@Serializable
data class ExchangeRateResponse(
    val status: String = "",
    val message: String? = null,
    val payload: ExchangeRate? = null
)
