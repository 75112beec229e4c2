/*
 * Defines the serializable request body for creating a quantity-based price tier, with each
 * property bound to a fixed JSON key.
 */
package com.seldaro.core.feature.pricing.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a bare request covers quantities 1 to Int.MAX_VALUE with zero unit
 * price, a 0.0 PERCENT discount, and an active tier.
 */
@Serializable
data class CreatePriceTierRequest(
    @SerialName("priceRuleId")
    val priceRuleId: String = "",
    @SerialName("productId")
    val productId: String = "",
    @SerialName("minQuantity")
    val minQuantity: Int = 1,
    @SerialName("maxQuantity")
    val maxQuantity: Int = Int.MAX_VALUE,
    @Serializable(with = MoneySerializer::class)
    @SerialName("unitPrice")
    val unitPrice: Money = Money.ZERO,
    @SerialName("discountPercent")
    val discountPercent: Double = 0.0,
    @SerialName("discountType")
    val discountType: String = "PERCENT",
    @SerialName("isActive")
    val isActive: Boolean = true
)
