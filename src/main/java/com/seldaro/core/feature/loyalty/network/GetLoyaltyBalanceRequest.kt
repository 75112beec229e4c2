/*
 * Serializable balance query in which business, customer and program are all required and none has
 * a default.
 */
package com.seldaro.core.feature.loyalty.network

import kotlinx.serialization.Serializable

@Serializable
data class GetLoyaltyBalanceRequest(
    val businessId: String,
    val customerId: String,
    val programId: String,
)
