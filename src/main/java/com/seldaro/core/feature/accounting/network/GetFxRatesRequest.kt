/*
 * Builds a serializable request for exchange rates of counter currencies against one base
 * currency, for a given date and source.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a bare instance asks with base INR, source RBI, an empty
 * currency list and an empty date.
 */
@Serializable
data class GetFxRatesRequest(
    @SerialName("baseCurrency") val baseCurrency: String = "INR",
    @SerialName("counterCurrencies") val counterCurrencies: List<String> = emptyList(),
    @SerialName("date") val date: String = "",
    @SerialName("source") val source: String = "RBI",
)
