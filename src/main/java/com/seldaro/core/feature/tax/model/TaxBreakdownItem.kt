package com.seldaro.core.feature.tax.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * One line of a tax breakdown: the tax's name (CGST, SGST, IGST, VAT…), its rate in percent, the
 * tax charged and the amount it was charged on.
 */
@Serializable
data class TaxBreakdownItem(
    val name: String = "",
    val rate: Double = 0.0,
    @Serializable(with = MoneySerializer::class)
    val amount: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    val taxableAmount: Money = Money.ZERO,
)
