/*
 * Serializable request naming the business and store to look up; both fields default to empty
 * strings.
 */
package com.seldaro.core.feature.inventory.audit.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveStockAuditRequest(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = ""
)
