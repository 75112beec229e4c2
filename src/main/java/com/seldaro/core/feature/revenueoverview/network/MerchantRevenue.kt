package com.seldaro.core.feature.revenueoverview.network

import kotlinx.serialization.Serializable

/**
 * Revenue of one merchant. Missing fields default to empty or zero
 * so deserialization stays null-safe when a key is absent.
 */
@Serializable
public data class MerchantRevenue(
    val businessId: String = "",
    val businessName: String = "",
    val revenuePaise: Long = 0L,
)
