package com.seldaro.core.feature.productCategory.network

import com.seldaro.core.feature.productCategory.model.ProductCategory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response payload for creating a product category
 */
@Serializable
data class CreateProductCategoryResponse(
    @SerialName("status")
    val status: String = "",
    @SerialName("message")
    val message: String = "",
    @SerialName("payload")
    val payload: ProductCategory? = null
)
