package com.seldaro.core.feature.coupon.network

import com.seldaro.core.feature.coupon.model.CouponCode
import kotlinx.serialization.Serializable

/**
 * Envelope of a coupon list; payload stays null when absent, distinct from an empty list.
 */
@Serializable
data class CouponCodeListResponse(
    val status: String = "",
    val message: String = "",
    val payload: List<CouponCode>? = null
)
