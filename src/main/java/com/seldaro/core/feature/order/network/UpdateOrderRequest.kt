/*
 * Holds the fields of an order update (ids, status, reason and its description) as a kotlinx
 * serializable data class.
 */
package com.seldaro.core.feature.order.network

import com.seldaro.core.feature.order.reason.OrderReason
import com.seldaro.core.feature.order.status.OrderStatus
import kotlinx.serialization.Serializable

/**
 * When decoding, any absent field takes its default: empty strings for the ids, and null for
 * status and reason.
 */
@Serializable
data class UpdateOrderRequest(
    val id: String = "",
    val userId: String = "",
    val businessId: String = "",
    val storeId: String = "",
    val selectedBannerBusinessId: String = "",
    val addressId: String = "",
    val pricingId: String = "",
    val deviceId: String = "",
    val status: OrderStatus? = null,
    val reason: OrderReason? = null,
    val reasonDescription: String? = ""
)
