/*
 * Decodes an order reply holding a status, a message and an Order, if any.
 */
package com.seldaro.core.feature.order.network

import com.seldaro.core.feature.order.model.Order
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys absent from the JSON keep their defaults, so a missing status reads as SUCCESS.
 */
@Serializable
data class CreateOrderResponse(
    @SerialName("status")
    val status: String = "SUCCESS",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: Order? = null
)
