package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * One account's budget-versus-actual row, holding the amounts as given, since nothing here
 * computes variance, its percentage or the volume, rate and mix parts from each other. Each
 * property has a default, so kotlinx.serialization treats every key as optional when decoding.
 * Money fields go through MoneySerializer, and dimensions holds free-form string tags.
 */
@Serializable
data class AccountingVarianceLine(
    val accountId: String = "",
    val accountCode: String = "",
    val accountName: String = "",
    @Serializable(with = MoneySerializer::class) val budgetedAmount: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val actualAmount: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val variance: Money = Money.ZERO,
    val variancePercentage: Double = 0.0,
    // Advanced variance breakdowns
    @Serializable(with = MoneySerializer::class) val volumeVariance: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val rateVariance: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) val mixVariance: Money = Money.ZERO,
    val dimensions: Map<String, String> = emptyMap()
) : BaseDataClass()
