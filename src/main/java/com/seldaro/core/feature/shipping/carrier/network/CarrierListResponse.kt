/*
 * Response holding status and message strings and a carrier list that stays null when the payload
 * field is missing.
 */
package com.seldaro.core.feature.shipping.carrier.network

import com.seldaro.core.feature.shipping.carrier.model.ShippingCarrier
import kotlinx.serialization.Serializable

@Serializable
data class CarrierListResponse(
    val status: String = "",
    val message: String = "",
    val payload: List<ShippingCarrier>? = null
)
