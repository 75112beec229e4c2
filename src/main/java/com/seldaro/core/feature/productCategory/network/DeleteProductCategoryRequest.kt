/*
 * Kotlinx-serializable data holder with one id string, defaulted when absent from decoded input.
 */
package com.seldaro.core.feature.productCategory.network

import kotlinx.serialization.Serializable

@Serializable
data class DeleteProductCategoryRequest(
    val id: String = ""
)
