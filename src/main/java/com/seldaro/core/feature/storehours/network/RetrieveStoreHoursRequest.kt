/*
 * Serializable payload that carries a business id and an optional store id, which falls back to an
 * empty string.
 */
package com.seldaro.core.feature.storehours.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveStoreHoursRequest(
    @SerialName("businessId")
    val businessId: String,
    @SerialName("storeId")
    val storeId: String = "",
)
