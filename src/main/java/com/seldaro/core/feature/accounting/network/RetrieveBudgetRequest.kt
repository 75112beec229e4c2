/*
 * Describes the serializable request for retrieving a budget: only businessId is required, while
 * fiscal period, status and version default to empty, null and zero.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.BudgetStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveBudgetRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("fiscalPeriodId")
    val fiscalPeriodId: String = "",
    @SerialName("status")
    val status: BudgetStatus? = null,
    @SerialName("version")
    val version: Int = 0
)
