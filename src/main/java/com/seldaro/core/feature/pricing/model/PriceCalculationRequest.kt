package com.seldaro.core.feature.pricing.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Inbound request for price calculation.
 */
@Serializable
data class PriceCalculationRequest(
    @SerialName("productId")
    val productId: String,
    @SerialName("quantity")
    val quantity: Int = 1,
    @SerialName("customerGroupId")
    val customerGroupId: String = "",
    @SerialName("customerId")
    val customerId: String = "",
    @SerialName("couponCode")
    val couponCode: String = "",
    @SerialName("channel")
    val channel: String = "DEFAULT",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = ""
)
