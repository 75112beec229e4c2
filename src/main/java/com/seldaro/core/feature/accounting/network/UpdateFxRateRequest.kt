/*
 * Request body carrying one currency-pair exchange rate, identified by id, with source and rate
 * type defaulting to "MANUAL" and "SPOT".
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization, defaulted properties still equal to their defaults are left out of
 * encoded JSON unless the Json instance enables encodeDefaults.
 */
@Serializable
data class UpdateFxRateRequest(
    @SerialName("id") val id: String,
    @SerialName("baseCurrency") val baseCurrency: String,
    @SerialName("counterCurrency") val counterCurrency: String,
    @SerialName("rate") val rate: Double,
    @SerialName("rateDate") val rateDate: String,
    @SerialName("source") val source: String = "MANUAL",
    @SerialName("rateType") val rateType: String = "SPOT",
)
