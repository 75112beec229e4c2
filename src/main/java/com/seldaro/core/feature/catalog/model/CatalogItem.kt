package com.seldaro.core.feature.catalog.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * One product line inside a [Catalog]. [productId] references the owner's product;
 * the name, HSN and price are stored on the item itself.
 */
@Serializable
data class CatalogItem(
    val productId: String = "",
    val productName: String = "",
    /** Free-text keyword/alias for the item. */
    val note: String = "",
    val hsn: String = "",
    /** Display order within the catalog. */
    val sortOrder: Int = 0,
    @Serializable(with = MoneySerializer::class)
    val quotedPrice: Money = Money.ZERO,
)
