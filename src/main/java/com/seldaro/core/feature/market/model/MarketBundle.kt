package com.seldaro.core.feature.market.model

import com.seldaro.core.feature.subscription.model.PlanPrice
import com.seldaro.core.feature.tax.model.TaxComponent
import kotlinx.serialization.Serializable

/**
 * The versioned payload for a market: its context, strings, prices, currency rates,
 * tax components and entitlements. Every field has a default, so missing fields
 * deserialize to it.
 */
@Serializable
data class MarketBundle(
    val schemaVersion: Int = SCHEMA_VERSION,
    val bundleVersion: String = "",
    val cacheEpoch: Long = 0,
    val market: MarketContext = MarketContext(),
    val strings: Map<String, String> = emptyMap(),
    val prices: List<PlanPrice> = emptyList(),
    val currencyRates: Map<String, Double> = emptyMap(),
    val taxComponents: List<TaxComponent> = emptyList(),
    val entitlements: List<String> = emptyList(),
) {
    /**
     * Holds the schema constant that a freshly built bundle gets as its default schemaVersion.
     */
    companion object {
        /**
         * A deserialized bundle lacking schemaVersion also reads as this value, so an absent field
         * cannot be told apart from version 1.
         */
        const val SCHEMA_VERSION = 1
    }
}
