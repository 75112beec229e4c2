/*
 * Serializable pairing of a product id with its picked quantity, which default to an empty string
 * and zero.
 */
package com.seldaro.core.feature.fulfillment.network

import kotlinx.serialization.Serializable

@Serializable
data class PickedItem(
    val productId: String = "",
    val pickedQuantity: Int = 0
)
