/*
 * Serializable request body that holds an order ID and a business ID, each defaulting to an empty
 * string.
 */
package com.seldaro.core.feature.order.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetrieveOrderItemsRequest(
    @SerialName("orderId")
    val orderId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
)
