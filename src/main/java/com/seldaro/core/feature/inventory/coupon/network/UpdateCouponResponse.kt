/*
 * Models the reply to a coupon update; every field has a default, so decoding accepts replies
 * missing any of them.
 */
package com.seldaro.core.feature.inventory.coupon.network

import com.seldaro.core.feature.inventory.coupon.model.Coupon
import kotlinx.serialization.Serializable

@Serializable
data class UpdateCouponResponse(
    val status: String = "",
    val message: String = "",
    val payload: Coupon? = null
)
