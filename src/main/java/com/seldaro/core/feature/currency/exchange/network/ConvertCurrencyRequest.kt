/*
 * Models the serializable body of a currency conversion request, with the amount encoded through
 * MoneySerializer.
 */
package com.seldaro.core.feature.currency.exchange.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a body that omits any of them still decodes.
 */
@Serializable
data class ConvertCurrencyRequest(

    @Serializable(with = MoneySerializer::class)
    val amount: Money = Money.ZERO,

    val fromCurrency: String = "",
    val toCurrency: String = "",
    val businessId: String = ""
)
