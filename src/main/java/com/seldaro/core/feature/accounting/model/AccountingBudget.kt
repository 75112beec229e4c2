package com.seldaro.core.feature.accounting.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Budget for an account in a fiscal period with optional dimension breakdowns
 */
@Serializable
data class AccountingBudget(
    val businessId: String = "",
    val fiscalPeriodId: String = "",

    val accountId: String = "",
    val accountCode: String = "",
    val accountName: String = "",

    @Serializable(with = MoneySerializer::class)
    val budgetedAmount: Money = Money.ZERO,

    // Optional dimension for detailed budgeting
    val dimensions: Map<String, String> = emptyMap(),

    val status: BudgetStatus = BudgetStatus.DRAFT,

    // Budget versioning
    val version: Int = 1,
    val parentBudgetId: String? = null,
) : BaseDataClass()
