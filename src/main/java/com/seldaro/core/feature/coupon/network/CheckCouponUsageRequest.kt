package com.seldaro.core.feature.coupon.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request to check a customer's usage of a coupon.
 */
@Serializable
data class CheckCouponUsageRequest(
    @SerialName("couponId")
    val couponId: String = "",
    @SerialName("customerId")
    val customerId: String = "",
    @SerialName("businessId")
    val businessId: String = ""
)
