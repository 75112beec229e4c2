/*
 * Kotlinx-serializable result pairing a status string with a message; each field defaults when
 * missing.
 */
package com.seldaro.core.feature.productCategory.network

import kotlinx.serialization.Serializable

@Serializable
data class DeleteProductCategoryResponse(
    val status: String = "",
    val message: String = ""
)
