/*
 * Decodes a response envelope carrying at most one budget version plus status, message and event
 * strings.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.AccountingBudgetVersion
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payload is nullable and is null when absent, so callers must check it; status, message and event
 * stay required.
 */
@Serializable
data class AccountingBudgetVersionResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: AccountingBudgetVersion? = null
)
