/*
 * Serializable status reply that also carries an optional list of CouponUsage entries.
 */
package com.seldaro.core.feature.coupon.network

import com.seldaro.core.feature.coupon.model.CouponUsage
import kotlinx.serialization.Serializable

/**
 * A missing payload decodes to null, not an empty list, so callers must handle both cases.
 */
@Serializable
data class CouponCodeUsageListResponse(
    val status: String = "",
    val message: String = "",
    val payload: List<CouponUsage>? = null
)
