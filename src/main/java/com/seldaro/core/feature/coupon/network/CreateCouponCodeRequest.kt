/*
 * Serializable request payload carrying one coupon, which defaults to a CouponCode() instance.
 */
package com.seldaro.core.feature.coupon.network

import com.seldaro.core.feature.coupon.model.CouponCode

import kotlinx.serialization.Serializable

@Serializable
data class CreateCouponCodeRequest (
    val coupon: CouponCode = CouponCode()
)
