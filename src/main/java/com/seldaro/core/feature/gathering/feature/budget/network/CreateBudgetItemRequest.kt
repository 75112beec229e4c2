package com.seldaro.core.feature.gathering.feature.budget.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/** Request body creating a budget line item for a gathering. */
@Serializable
data class CreateBudgetItemRequest(
    val gatheringId: String,
    val name: String,
    val category: String = "OTHER",
    @Serializable(with = MoneySerializer::class)
    val estimatedAmount: Money = Money.ZERO,
    val notes: String = "",
)
