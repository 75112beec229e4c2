/*
 * Carries an order id and a business id for kotlinx.serialization; constructor defaults let
 * callers supply only one of them.
 */
package com.seldaro.core.feature.delivery.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrackByOrderRequest(
    @SerialName("orderId")
    val orderId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
)
