/*
 * Models a paged list of bank reconciliations decoded by kotlinx.serialization from the JSON keys
 * named in each SerialName.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.BankReconciliation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing status, message or event key fails decoding, while other absent keys take their
 * defaults, for example an empty payload, page 0 and limit 50.
 */
@Serializable
data class ReconciliationListResponse(
    @SerialName("status")
    val status: String,
    @SerialName("message")
    val message: String,
    @SerialName("event")
    val event: String,
    @SerialName("payload")
    val payload: List<BankReconciliation> = emptyList(),
    @SerialName("totalCount")
    val totalCount: Long = 0,
    @SerialName("page")
    val page: Int = 0,
    @SerialName("limit")
    val limit: Int = 50
)
