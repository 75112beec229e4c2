/*
 * Holds default prices, quantity, weight and an active flag, serialized with
 * kotlinx.serialization, with each Money amount encoded through MoneySerializer.
 */
package com.seldaro.core.feature.variant.network

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding input that omits a field gives zero amounts, zero
 * quantity and weight, and isActive true.
 */
@Serializable
data class BulkVariantDefaults(
    @Serializable(with = MoneySerializer::class)
    val price: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    val compareAtPrice: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    val costPrice: Money = Money.ZERO,
    val quantity: Long = 0,
    val weight: Double = 0.0,
    val isActive: Boolean = true
)
