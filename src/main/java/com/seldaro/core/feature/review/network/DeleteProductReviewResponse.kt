/*
 * Serializable reply to deleting a product review; a missing status or message decodes as an empty
 * string.
 */
package com.seldaro.core.feature.review.network

import kotlinx.serialization.Serializable

@Serializable
data class DeleteProductReviewResponse(
    val status: String = "",
    val message: String = "",
)
