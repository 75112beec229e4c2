/*
 * Holds a JSON reply decoded by kotlinx.serialization: three required strings, plus a created
 * count and an error list.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If createdCount or errors is missing, it decodes as 0 or an empty list. A missing status,
 * message or event makes decoding fail.
 */
@Serializable
data class AccountingCopyBudgetResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("createdCount")
    val createdCount: Int = 0,
    @SerialName("errors")
    val errors: List<String> = emptyList()
)
