package com.seldaro.core.feature.coupon.network

import com.seldaro.core.feature.coupon.model.CouponCode
import kotlinx.serialization.Serializable

/**
 * Envelope of a single coupon; payload stays null when absent.
 */
@Serializable
data class CouponCodeResponse(
    val status: String = "",
    val message: String = "",
    val payload: CouponCode? = null
)
