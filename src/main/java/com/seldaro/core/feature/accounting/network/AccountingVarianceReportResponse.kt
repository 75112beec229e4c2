/*
 * Wraps an optional AccountingVarianceReport payload with status, message and event strings for
 * kotlinx.serialization decoding.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.AccountingVarianceReport
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if any string field is absent, while a missing payload becomes null.
 */
@Serializable
data class AccountingVarianceReportResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: AccountingVarianceReport? = null,
)
