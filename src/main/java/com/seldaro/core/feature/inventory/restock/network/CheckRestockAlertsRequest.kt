/*
 * Serializable request body naming the business and store whose restock alerts should be checked.
 */
package com.seldaro.core.feature.inventory.restock.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckRestockAlertsRequest(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
)
