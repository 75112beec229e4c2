/*
 * Holds the fields of a customer-group creation payload for kotlinx.serialization.
 */
package com.seldaro.core.feature.pricing.network

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from decoded input fall back to these values.
 */
@Serializable
data class CreateCustomerGroupRequest(
    val businessId: String = "",
    val name: String = "",
    val description: String = "",
    val discountPercent: Double = 0.0,
    val priceBookId: String = "",
    val isDefault: Boolean = false,
)
