package com.seldaro.core.feature.coupon.network

import kotlinx.serialization.Serializable

/**
 * Lists the coupons of [businessId]; [isActive] null means active and inactive alike.
 */
@Serializable
data class RetrieveAllCouponCodesRequest(
    val businessId: String = "",
    val isActive: Boolean? = null
)
