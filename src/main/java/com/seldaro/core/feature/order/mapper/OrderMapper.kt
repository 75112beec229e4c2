package com.seldaro.core.feature.order.mapper

import com.seldaro.core.feature.cart.model.CartItem
import com.seldaro.core.feature.money.Money
import com.seldaro.core.feature.order.model.OrderItem
import com.seldaro.core.feature.product.model.ProductPrice
import kotlin.time.Clock

/**
 * Convert CartItem → OrderItem
 */
fun CartItem.toOrderItem(
    productName: String = "",
    price: ProductPrice? = null
): OrderItem =
    OrderItem(
        userId = userId,
        businessId = businessId,
        storeId = storeId,
        productId = productId,
        quantity = quantity,
        productName = productName,
        price = price?.price ?: Money.ZERO,
        finalPrice = (price?.finalPrice ?: Money.ZERO) * quantity,
        saleTime = Clock.System.now().epochSeconds,
        discount = price?.discount ?: Money.ZERO,
        tax = ((price?.finalPrice ?: Money.ZERO) * quantity).percentOf(price?.tax ?: 0.0)
    )
