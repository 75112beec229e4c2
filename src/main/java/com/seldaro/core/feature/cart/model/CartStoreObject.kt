/*
 * Serializable holder of the cart item ids as one string, empty by default.
 */
package com.seldaro.core.feature.cart.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartStoreObject(
    @SerialName("cartItemIds")
    val cartItemIds: String = ""
)
