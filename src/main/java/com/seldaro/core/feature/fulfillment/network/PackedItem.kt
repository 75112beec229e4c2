/*
 * Serializable line of a packing request, giving a product id and how many units of it were
 * packed.
 */
package com.seldaro.core.feature.fulfillment.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PackedItem(
    @SerialName("productId")
    val productId: String = "",
    @SerialName("packedQuantity")
    val packedQuantity: Int = 0,
)
