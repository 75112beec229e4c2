package com.seldaro.core.feature.productCategory.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request payload for creating a product category
 */
@Serializable
data class CreateProductCategoryRequest(
    @SerialName("name")
    val name: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("storeId")
    val storeId: String = "",
    @SerialName("userId")
    val userId: String = ""
)
