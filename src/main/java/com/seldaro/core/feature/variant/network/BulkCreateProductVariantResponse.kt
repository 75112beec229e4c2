/*
 * Serializable reply holding a status, a message and a list of product variants.
 */
package com.seldaro.core.feature.variant.network

import com.seldaro.core.feature.variant.model.ProductVariant
import kotlinx.serialization.Serializable

/**
 * Defaults let missing fields decode as empty strings or an empty list instead of failing.
 */
@Serializable
data class BulkCreateProductVariantResponse(
    val status: String = "",
    val message: String = "",
    val payload: List<ProductVariant> = emptyList()
)
