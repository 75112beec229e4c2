package com.seldaro.core.feature.gathering.feature.budget.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/** Marks a budget item as paid, recording the amount paid. */
@Serializable
data class MarkPaidRequest(
    val id: String,
    @Serializable(with = MoneySerializer::class)
    val paidAmount: Money,
)
