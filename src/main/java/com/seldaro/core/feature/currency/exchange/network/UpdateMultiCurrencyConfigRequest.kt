/*
 * Request body carrying a business's base currency, enabled currencies and update schedule.
 */
package com.seldaro.core.feature.currency.exchange.network

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts missing keys; an absent autoUpdate stays null.
 */
@Serializable
data class UpdateMultiCurrencyConfigRequest(
    val id: String = "",
    val businessId: String = "",
    val baseCurrency: String = "",
    val enabledCurrencies: List<String> = emptyList(),
    val autoUpdate: Boolean? = null,
    val updateFrequency: String = "daily",
)
