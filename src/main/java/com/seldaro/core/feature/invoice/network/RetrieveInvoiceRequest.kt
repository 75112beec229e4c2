/*
 * Serializable paged request to retrieve invoices; only businessId and lastSyncDate must be given,
 * and page and limit otherwise default to 0 and 50.
 */
package com.seldaro.core.feature.invoice.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveInvoiceRequest(
    val businessId: String,
    val storeId: String = "",
    val lastSyncDate: String,
    val page: Int = 0,
    val limit: Int = 50
)
