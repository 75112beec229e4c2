package com.seldaro.core.feature.coupon.network

import com.seldaro.core.feature.coupon.model.CouponUsage
import kotlinx.serialization.Serializable

/**
 * Envelope of an applied coupon: the usage record it made; payload stays null when absent.
 */
@Serializable
data class CouponCodeUsageResponse(
    val status: String = "",
    val message: String = "",
    val payload: CouponUsage? = null
)
