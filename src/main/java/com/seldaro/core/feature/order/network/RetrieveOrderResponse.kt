/*
 * Carries a decoded reply made of a status, a message and a list of orders.
 */
package com.seldaro.core.feature.order.network

import com.seldaro.core.feature.order.model.Order
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent payload key decodes to an empty list, while an explicit JSON null decodes to null.
 */
@Serializable
data class RetrieveOrderResponse(
    @SerialName("status")
    val status: String = "SUCCESS",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: List<Order>? = listOf()
)
