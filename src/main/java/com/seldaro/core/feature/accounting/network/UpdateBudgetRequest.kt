/*
 * Serializable JSON body for a budget update: id and businessId are required, and @SerialName
 * fixes each wire key.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.BudgetStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Omitted fields fall back to an empty string, empty map or null; under default kotlinx Json
 * settings, values equal to these defaults are left out of the output.
 */
@Serializable
data class UpdateBudgetRequest(
    @SerialName("id")
    val id: String,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("budgetedAmount")
    val budgetedAmount: String = "",
    @SerialName("dimensions")
    val dimensions: Map<String, String> = emptyMap(),
    @SerialName("status")
    val status: BudgetStatus? = null,
)
