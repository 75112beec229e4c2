package com.seldaro.core.feature.gathering.feature.budget.network

import com.seldaro.core.feature.gathering.feature.budget.model.BudgetItem
import kotlinx.serialization.Serializable

/** Envelope of {status, message, event, payload}; payload lists the budget items, empty when absent. */
@Serializable
data class BudgetItemListResponse(
    val status: String = "",
    val message: String = "",
    val event: String = "",
    val payload: List<BudgetItem> = emptyList(),
)
