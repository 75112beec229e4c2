package com.seldaro.core.feature.gathering.feature.budget.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Aggregated allocation and spend per budget category. */
@Serializable
data class CategorySummary(
    @SerialName("category")
    val category: String = "OTHER",
    @Serializable(with = MoneySerializer::class)
    @SerialName("allocated")
    val allocated: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    @SerialName("spent")
    val spent: Money = Money.ZERO,
    @SerialName("itemCount")
    val itemCount: Int = 0,
)
