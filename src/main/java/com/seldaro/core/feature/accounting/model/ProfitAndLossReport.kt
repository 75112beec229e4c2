package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Profit & Loss report for a period.
 * Monetary values stored as [Money].
 */
@Serializable
data class ProfitAndLossReport(
    val businessId: String = "",
    val fromDate: String = "",
    val toDate: String = "",
    @Serializable(with = MoneySerializer::class)
    val totalRevenue: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    val totalExpenses: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    val netProfit: Money = Money.ZERO,
    val revenueAccounts: List<AccountBalance> = emptyList(),
    val expenseAccounts: List<AccountBalance> = emptyList()
) : BaseDataClass()
