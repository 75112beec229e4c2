/*
 * Serializable request body carrying a stock audit's identifiers, status and notes, each under the
 * JSON key named by its SerialName.
 */
package com.seldaro.core.feature.inventory.audit.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so a request can be built or decoded with any field
 * absent.
 */
@Serializable
data class UpdateStockAuditRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("status")
    val status: String = "",
    @SerialName("notes")
    val notes: String = ""
)
