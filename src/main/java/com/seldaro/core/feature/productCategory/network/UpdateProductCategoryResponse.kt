/*
 * Models the reply to a product category update, decoded by kotlinx.serialization.
 */
package com.seldaro.core.feature.productCategory.network

import com.seldaro.core.feature.productCategory.model.ProductCategory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when a key is missing.
 */
@Serializable
data class UpdateProductCategoryResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",

    @SerialName("payload")
    val payload: ProductCategory? = null,
)
