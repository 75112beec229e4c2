package com.seldaro.core.feature.gathering.feature.budget.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/** One budget line item and what has been paid on it (MarkPaidRequest sets [paidAmount]). */
@Serializable
data class BudgetItem(
    val gatheringId: String = "",
    val category: String = "OTHER",
    val name: String = "",
    @Serializable(with = MoneySerializer::class)
    val estimatedAmount: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    val paidAmount: Money = Money.ZERO,
    val notes: String = "",
) : BaseDataClass()
