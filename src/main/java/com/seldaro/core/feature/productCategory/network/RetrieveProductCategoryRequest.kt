/*
 * Serializable pair of businessId and storeId, each defaulting to an empty string.
 */
package com.seldaro.core.feature.productCategory.network

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveProductCategoryRequest(
    val businessId: String = "",
    val storeId: String = "",
)
