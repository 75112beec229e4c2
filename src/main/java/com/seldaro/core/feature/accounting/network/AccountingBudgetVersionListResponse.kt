/*
 * Decodes a response envelope carrying a list of budget versions plus status, message and event
 * strings.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.AccountingBudgetVersion
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent payload decodes to an empty list; the three strings lack defaults, so each must be
 * present.
 */
@Serializable
data class AccountingBudgetVersionListResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: List<AccountingBudgetVersion> = emptyList()
)
