/*
 * Serializable status-and-message reply; fields missing from the input decode to empty strings.
 */
package com.seldaro.core.feature.coupon.network

import kotlinx.serialization.Serializable

@Serializable
data class CouponCodeStatusResponse(
    val status: String = "",
    val message: String = ""
)
