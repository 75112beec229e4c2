/*
 * Defines a serializable request body that pairs a coupon id with a full CouponCode.
 */
package com.seldaro.core.feature.coupon.network

import com.seldaro.core.feature.coupon.model.CouponCode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both defaults are non-null, so an unset field is filled with an empty id or a CouponCode()
 * rather than null.
 */
@Serializable
data class UpdateCouponCodeRequest(
    @SerialName("couponId")
    val couponId: String = "",
    @SerialName("coupon")
    val coupon: CouponCode = CouponCode()
)
