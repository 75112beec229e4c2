/*
 * Holds a budget-versus-actual comparison for one business, fiscal period and budget version:
 * per-line results plus overall Money totals and a percentage. Every field has a default, so
 * kotlinx.serialization treats missing keys as optional.
 */
package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three Money totals are encoded through MoneySerializer. They and variancePercentage are
 * stored as given, not recomputed from lines.
 */
@Serializable
data class AccountingVarianceReport(
    @SerialName("businessId") val businessId: String = "",
    @SerialName("fiscalPeriodId") val fiscalPeriodId: String = "",
    @SerialName("budgetVersionId") val budgetVersionId: String = "",
    @SerialName("lines") val lines: List<AccountingVarianceLine> = emptyList(),
    @Serializable(with = MoneySerializer::class) @SerialName("totalBudgeted") val totalBudgeted: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) @SerialName("totalActual") val totalActual: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class) @SerialName("totalVariance") val totalVariance: Money = Money.ZERO,
    @SerialName("variancePercentage") val variancePercentage: Double = 0.0
) : BaseDataClass()
