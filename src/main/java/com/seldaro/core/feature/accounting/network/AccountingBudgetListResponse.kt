/*
 * Models the serialized reply holding several AccountingBudget records, plus status, message and
 * event strings.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.AccountingBudget
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing payload key decodes as an empty list.
 */
@Serializable
data class AccountingBudgetListResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: List<AccountingBudget> = emptyList()
)
