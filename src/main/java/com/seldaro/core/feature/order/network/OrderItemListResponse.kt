/*
 * Decodes a reply with a status, a message and a list of OrderItem.
 */
package com.seldaro.core.feature.order.network

import com.seldaro.core.feature.order.model.OrderItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing payload key yields an empty list, but an explicit JSON null yields null.
 */
@Serializable
data class OrderItemListResponse(
    @SerialName("status")
    val status: String = "SUCCESS",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: List<OrderItem>? = emptyList()
)
