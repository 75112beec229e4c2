package com.seldaro.core.feature.marketplace.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Summary of the cart contents, with the items also grouped by store.
 */
@Serializable
data class CartSummary(
    @SerialName("items")
    val items: List<MarketplaceCartItem> = emptyList(),
    @Serializable(with = MoneySerializer::class)
    @SerialName("subtotal")
    val subtotal: Money = Money.ZERO,
    @SerialName("totalItems")
    val totalItems: Int = 0,
    @SerialName("currencySymbol")
    val currencySymbol: String = "",
    @SerialName("storeGroups")
    val storeGroups: List<MarketplaceStoreGroup> = emptyList(),
)
