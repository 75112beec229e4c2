package com.seldaro.core.feature.marketplace.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.Serializable

/**
 * A group of items from a single store in the marketplace cart.
 */
@Serializable
data class MarketplaceStoreGroup(
    val storeId: String = "",
    val storeName: String = "",
    val items: List<MarketplaceCartItem> = emptyList(),
    @Serializable(with = MoneySerializer::class) val subtotal: Money = Money.ZERO,
)
