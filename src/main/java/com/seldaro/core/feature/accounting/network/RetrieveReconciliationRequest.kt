/*
 * Holds the business, optional bank account, status and date filters plus paging values for a
 * reconciliation lookup, serialized under the shown JSON keys.
 */
package com.seldaro.core.feature.accounting.network

import com.seldaro.core.feature.accounting.model.ReconciliationStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only businessId is required; kotlinx.serialization omits fields still at their defaults (empty
 * strings, null status, page 0, limit 50) unless the Json instance encodes defaults.
 */
@Serializable
data class RetrieveReconciliationRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("bankAccountId")
    val bankAccountId: String = "",
    @SerialName("status")
    val status: ReconciliationStatus? = null,
    @SerialName("dateFrom")
    val dateFrom: String = "",
    @SerialName("dateTo")
    val dateTo: String = "",
    @SerialName("page")
    val page: Int = 0,
    @SerialName("limit")
    val limit: Int = 50,
)
