package com.seldaro.core.feature.fulfillment.network

import com.seldaro.core.feature.fulfillment.model.Fulfillment
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// API response wrapper in the `{ status, message, payload }` shape.

@Serializable
data class CreateFulfillmentResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: Fulfillment? = null,
)
