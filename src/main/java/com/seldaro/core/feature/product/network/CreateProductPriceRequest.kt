/*
 * Serializable request pairing a businessId with an optional ProductPrice, which stays null unless
 * supplied.
 */
package com.seldaro.core.feature.product.network

import com.seldaro.core.feature.product.model.ProductPrice
import kotlinx.serialization.Serializable

@Serializable
data class CreateProductPriceRequest(
    val businessId: String = "",
    val productPrice: ProductPrice? = null
)
