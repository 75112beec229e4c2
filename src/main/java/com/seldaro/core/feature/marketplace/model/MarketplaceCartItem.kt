package com.seldaro.core.feature.marketplace.model

import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.money.MoneySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * MARKETPLACE CART ITEM — one product line in a buyer's marketplace cart.
 * Every field has a default, so missing keys decode to empty values.
 */
@Serializable
data class MarketplaceCartItem(
    @SerialName("productId")
    val productId:   String  = "",
    @SerialName("storeId")
    val storeId:     String  = "",
    @SerialName("storeName")
    val storeName:   String  = "",
    @SerialName("productName")
    val productName: String  = "",
    @SerialName("imageUrl")
    val imageUrl:    String  = "",
    @SerialName("quantity")
    val quantity:    Int     = 1,
    @Serializable(with = MoneySerializer::class)
    @SerialName("unitPrice")
    val unitPrice:   Money   = Money.ZERO,
    @SerialName("currencyCode")
    val currencyCode: String = "INR",
    @SerialName("cartId")
    val cartId:      String  = "",
    @SerialName("addedAt")
    val addedAt:     Long    = 0L
)
