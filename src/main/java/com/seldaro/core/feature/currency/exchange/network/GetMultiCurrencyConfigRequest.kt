package com.seldaro.core.feature.currency.exchange.network

import kotlinx.serialization.Serializable

/** Serializable request for a business's multi-currency configuration. */
@Serializable
public data class GetMultiCurrencyConfigRequest(
    public val businessId: String = "",
)
