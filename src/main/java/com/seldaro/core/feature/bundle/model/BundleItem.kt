/*
 * Describes one product line in a bundle as a serializable record, with both money fields
 * converted through MoneySerializer.
 */
package com.seldaro.core.feature.bundle.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding input that leaves a field out still builds an item.
 */
@Serializable
data class BundleItem(
    val productId: String = "",
    val productName: String = "",
    val quantity: Int = 1,
    @Serializable(with = MoneySerializer::class)
    val unitPrice: Money = Money.ZERO,
    val discountPercent: Double = 0.0,
    @Serializable(with = MoneySerializer::class)
    val finalPrice: Money = Money.ZERO
)
