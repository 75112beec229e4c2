/*
 * Serializable body for creating a stock audit; every field defaults to an empty string, and each
 * serialized key matches its property name.
 */
package com.seldaro.core.feature.inventory.audit.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateStockAuditRequest(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("conductedBy")
    val conductedBy: String = "",
    @SerialName("notes")
    val notes: String = ""
)
