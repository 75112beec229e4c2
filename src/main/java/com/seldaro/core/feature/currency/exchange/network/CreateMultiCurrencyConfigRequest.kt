/*
 * Request body for creating a multi-currency setup; each property has a default, so decoding
 * tolerates missing fields.
 */
package com.seldaro.core.feature.currency.exchange.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Explicit SerialName keys keep the JSON names fixed if properties are renamed.
 */
@Serializable
data class CreateMultiCurrencyConfigRequest(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("baseCurrency")
    val baseCurrency: String = "",
    @SerialName("enabledCurrencies")
    val enabledCurrencies: List<String> = emptyList(),
    @SerialName("autoUpdate")
    val autoUpdate: Boolean = false,
    @SerialName("updateFrequency")
    val updateFrequency: String = "daily"
)
