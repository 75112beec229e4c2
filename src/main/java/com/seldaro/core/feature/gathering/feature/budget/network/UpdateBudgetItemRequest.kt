package com.seldaro.core.feature.gathering.feature.budget.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/** Update a budget line item. All fields optional except id. */
@Serializable
data class UpdateBudgetItemRequest(
    val id: String,
    val name: String? = null,
    val category: String? = null,
    @Serializable(with = MoneySerializer::class)
    val estimatedAmount: Money? = null,
    val notes: String? = null,
)
