/*
 * Serializable payload identifying the coupon to delete by coupon id and business id.
 */
package com.seldaro.core.feature.coupon.network

import kotlinx.serialization.Serializable

@Serializable
data class DeleteCouponCodeRequest (
    val couponId: String = "",
    val businessId: String = ""
)
