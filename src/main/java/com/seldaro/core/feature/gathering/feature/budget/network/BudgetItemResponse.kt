package com.seldaro.core.feature.gathering.feature.budget.network

import com.seldaro.core.feature.gathering.feature.budget.model.BudgetItem
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload holds the budget item, null when absent. */
@Serializable
data class BudgetItemResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: BudgetItem? = null,
)
