/*
 * Holds the fields of a price tier update as a kotlinx.serialization data class, with the unit
 * price encoded and decoded through MoneySerializer.
 */
package com.seldaro.core.feature.pricing.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a body missing any key still decodes; absent quantities,
 * discount percent and isActive stay null.
 */
@Serializable
data class UpdatePriceTierRequest(
    val id: String = "", val priceRuleId: String = "", val productId: String = "",
    val minQuantity: Int? = null, val maxQuantity: Int? = null,
    @Serializable(with = MoneySerializer::class)
    val unitPrice: Money = Money.ZERO,
    val discountPercent: Double? = null, val discountType: String = "PERCENT", val isActive: Boolean? = null
)
