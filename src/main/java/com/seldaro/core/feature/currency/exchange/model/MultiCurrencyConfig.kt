/*
 * Holds one business's multi-currency settings as a serializable value whose JSON keys match the
 * property names, with a factory for building it in code.
 */
package com.seldaro.core.feature.currency.exchange.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Multi-currency configuration
 */
@Serializable
data class MultiCurrencyConfig(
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
) : BaseDataClass() {
    companion object {
        /**
         * Unlike the constructor, which defaults every field, this requires businessId and
         * baseCurrency, while the optional parameters keep the same defaults.
         */
        fun create(
            businessId: String,
            baseCurrency: String,
            enabledCurrencies: List<String> = emptyList(),
            autoUpdate: Boolean = false,
            updateFrequency: String = "daily"
        ): MultiCurrencyConfig {
            // Named arguments tie each parameter to its field, so reordering the constructor's
            // parameters cannot silently swap values.
            return MultiCurrencyConfig(
                businessId = businessId,
                baseCurrency = baseCurrency,
                enabledCurrencies = enabledCurrencies,
                autoUpdate = autoUpdate,
                updateFrequency = updateFrequency
            )
        }
    }
}
