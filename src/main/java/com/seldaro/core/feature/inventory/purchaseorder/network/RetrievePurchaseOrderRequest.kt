/*
 * Request body that names the business, store and purchase order to retrieve.
 */
package com.seldaro.core.feature.inventory.purchaseorder.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent JSON keys decode to empty strings rather than failing.
 */
@Serializable
data class RetrievePurchaseOrderRequest(
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("id")
    val id: String = "",
)
