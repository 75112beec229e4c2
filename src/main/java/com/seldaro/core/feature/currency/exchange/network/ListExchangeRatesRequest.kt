package com.seldaro.core.feature.currency.exchange.network

import kotlinx.serialization.Serializable

/** Serializable request for a business's exchange rates against a base currency. */
@Serializable
public data class ListExchangeRatesRequest(
    public val businessId: String = "",
    public val baseCurrency: String = "",
)
