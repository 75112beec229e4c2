/*
 * Carries the decoded conversion reply: a status string, plus a message and a CurrencyConversion
 * payload that may each be null.
 */
package com.seldaro.core.feature.currency.exchange.network

import com.seldaro.core.feature.currency.exchange.model.CurrencyConversion
import kotlinx.serialization.Serializable

@Serializable
data class ConvertCurrencyResponse(
    val status: String = "",
    val message: String? = null,
    val payload: CurrencyConversion? = null
)
