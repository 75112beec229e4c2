/*
 * Serializable request payload for coupon usage history, optionally filtered by coupon or
 * customer, with paging fields.
 */
package com.seldaro.core.feature.coupon.network

import kotlinx.serialization.Serializable

@Serializable
data class GetCouponUsageHistoryRequest(
    val couponId: String? = null,
    val businessId: String = "",
    val customerId: String? = null,
    val page: Int? = null,
    val limit: Int? = null
)
