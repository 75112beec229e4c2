/*
 * Kotlinx-serializable criteria where id and businessId are each optional, defaulting to null when
 * omitted.
 */
package com.seldaro.core.feature.productCategory.network

import kotlinx.serialization.Serializable

@Serializable
data class FindProductCategoryRequest(
    val id: String? = null,
    val businessId: String? = null
)
