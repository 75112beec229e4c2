package com.seldaro.core.feature.cart.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Clock

/**
 * One product line in a cart. Built from a product by Product.toCartItem and turned into an order
 * line by toOrderItem; cartId defaults to the current epoch milliseconds and quantity to one.
 */
@Serializable
data class CartItem(
    @SerialName("cartId")
    val cartId: Long = Clock.System.now().toEpochMilliseconds(),
    @SerialName("userId")
    val userId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("productId")
    val productId: String = "",
    @SerialName("inventoryId")
    val inventoryId: String = "",
    @SerialName("pricingTypeId")
    val pricingTypeId: String = "",
    @SerialName("quantity")
    val quantity: Int = 1
) : BaseDataClass()
