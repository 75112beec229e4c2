/*
 * Models the serialized reply holding at most one AccountingBudget, plus status, message and event
 * strings.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.AccountingBudget
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing payload key decodes as null.
 */
@Serializable
data class AccountingBudgetResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: AccountingBudget? = null
)
