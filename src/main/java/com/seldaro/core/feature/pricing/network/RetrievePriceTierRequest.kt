/*
 * Serializable request naming a price rule and a product by id; both default to null, so either
 * may be omitted.
 */
package com.seldaro.core.feature.pricing.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName matches its property name, so the JSON keys stay the same if a property is
 * renamed.
 */
@Serializable
public data class RetrievePriceTierRequest(
    @SerialName("priceRuleId")
    val priceRuleId: String? = null,
    @SerialName("productId")
    val productId: String? = null
)
