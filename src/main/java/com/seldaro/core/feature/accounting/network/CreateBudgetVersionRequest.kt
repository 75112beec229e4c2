/*
 * Serializable request that creates a budget version, optionally carrying CreateBudgetRequest line
 * items.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.Serializable

/**
 * Callers must supply businessId, fiscalPeriodId, name and createdBy; the other fields default to
 * empty.
 */
@Serializable
data class CreateBudgetVersionRequest(
    val businessId: String,
    val fiscalPeriodId: String,
    val name: String,
    val description: String = "",
    val parentVersionId: String = "",
    val createdBy: String,
    val lineItems: List<CreateBudgetRequest> = emptyList(),
)
