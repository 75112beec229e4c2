/*
 * Serializable data class holding one account's budgeted amount for a business and fiscal period,
 * with the amount kept as a string, optional string dimensions and a status that starts as DRAFT.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.BudgetStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unless the Json instance sets encodeDefaults, an empty dimensions map and a DRAFT status are
 * left out of the encoded output, and missing ones decode back to these defaults.
 */
@Serializable
data class CreateBudgetRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("fiscalPeriodId")
    val fiscalPeriodId: String,
    @SerialName("accountId")
    val accountId: String,
    @SerialName("accountCode")
    val accountCode: String,
    @SerialName("accountName")
    val accountName: String,
    @SerialName("budgetedAmount")
    val budgetedAmount: String,
    @SerialName("dimensions")
    val dimensions: Map<String, String> = emptyMap(),
    @SerialName("status")
    val status: BudgetStatus = BudgetStatus.DRAFT,
)
