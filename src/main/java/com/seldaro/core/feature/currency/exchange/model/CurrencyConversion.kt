/*
 * Records one currency conversion: the original Money amount, the source and target currency
 * codes, the converted amount and the rate used. Only the companion factory can build it.
 */
package com.seldaro.core.feature.currency.exchange.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Default values let deserialization accept payloads with missing fields, and MoneySerializer
 * encodes the Money fields.
 */
@Serializable
data class CurrencyConversion private constructor(
    @Serializable(with = MoneySerializer::class)
    val amount: Money = Money.ZERO,
    val fromCurrency: String = "",
    val toCurrency: String = "",
    @Serializable(with = MoneySerializer::class)
    val convertedAmount: Money = Money.ZERO,
    val rateUsed: Double = 0.0
) : BaseDataClass() {

    companion object {
        /**
         * Passes its arguments through unchanged and does not check that convertedAmount equals
         * amount times rateUsed.
         */
        fun create(
            amount: Money,
            fromCurrency: String,
            toCurrency: String,
            convertedAmount: Money,
            rateUsed: Double
        ) = CurrencyConversion(
            amount = amount,
            fromCurrency = fromCurrency,
            toCurrency = toCurrency,
            convertedAmount = convertedAmount,
            rateUsed = rateUsed,
        )
    }
}
