/*
 * Request body that sets a gathering's total budget, with the amount encoded through
 * MoneySerializer and currency defaulting to INR.
 */
package com.seldaro.core.feature.gathering.feature.budget.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Unless the Json instance enables encodeDefaults, kotlinx.serialization leaves currency out of
 * the output when it still equals INR.
 */
@Serializable
data class SetBudgetRequest(
    val gatheringId: String,
    @Serializable(with = MoneySerializer::class)
    val totalBudget: Money,
    val currency: String = "INR",
)
