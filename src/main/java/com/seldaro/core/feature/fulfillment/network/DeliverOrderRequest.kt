package com.seldaro.core.feature.fulfillment.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Request body for marking an order as delivered. */
@Serializable
data class DeliverOrderRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("actualDelivery")
    val actualDelivery: String = "",
    @SerialName("notes")
    val notes: String = "",
)
