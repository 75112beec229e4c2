package com.seldaro.core.feature.gathering.feature.budget.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * A gathering's budget: the total set by SetBudgetRequest and, in the summary, what has been spent
 * and the per-category breakdown.
 */
@Serializable
data class Budget(
    val gatheringId: String = "",
    @Serializable(with = MoneySerializer::class)
    val totalBudget: Money = Money.ZERO,
    val currency: String = "INR",
    @Serializable(with = MoneySerializer::class)
    val totalSpent: Money = Money.ZERO,
    val categories: List<CategorySummary> = emptyList(),
) : BaseDataClass()
