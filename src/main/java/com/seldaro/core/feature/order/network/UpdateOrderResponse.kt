/*
 * Carries a decoded reply made of a status, a message and at most one order.
 */
package com.seldaro.core.feature.order.network

import com.seldaro.core.feature.order.model.Order
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys take these defaults, so a reply without a payload yields a null order.
 */
@Serializable
data class UpdateOrderResponse(
    @SerialName("status")
    val status: String = "SUCCESS",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: Order? = null
)
