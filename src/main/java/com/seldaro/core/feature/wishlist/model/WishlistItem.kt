/*
 * Holds one wishlist entry's product details, stock flag and price-alert settings as a
 * serializable value, encoding both money amounts through MoneySerializer.
 */
package com.seldaro.core.feature.wishlist.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input with keys missing; both prices then fall
 * back to Money.ZERO.
 */
@Serializable
data class WishlistItem(
    val productId: String = "",
    val productName: String = "",
    val imageUrl: String = "",
    @Serializable(with = MoneySerializer::class) val price: Money = Money.ZERO,
    val addedAt: String = "",
    val inStock: Boolean = true,
    val priceAlertEnabled: Boolean = false,
    @Serializable(with = MoneySerializer::class) val targetPrice: Money = Money.ZERO,
)
