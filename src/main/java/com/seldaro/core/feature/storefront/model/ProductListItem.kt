package com.seldaro.core.feature.storefront.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * Lightweight product card for list views.
 *
 * @property id Product ID
 * @property name Display name
 * @property description Optional description
 * @property imageUrl Primary product image URL
 * @property price Regular price
 * @property salePrice Sale/discounted price
 * @property currencySymbol Currency symbol (e.g., "₹")
 * @property storeId Store this product belongs to
 * @property storeName Store name for display
 * @property category Category name
 * @property inStock Whether product is in stock
 * @property rating Average rating
 */
@Serializable
data class ProductListItem(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val imageUrl: String = "",
    @Serializable(with = MoneySerializer::class)
    val price: Money = Money.ZERO,
    @Serializable(with = MoneySerializer::class)
    val salePrice: Money = Money.ZERO,
    val currencySymbol: String = "",
    val storeId: String = "",
    val storeName: String = "",
    val category: String = "",
    val inStock: Boolean = true,
    val rating: Double = 0.0,
)
