/*
 * Serializable request naming the digital product to delete and its business.
 */
package com.seldaro.core.feature.digital.network

import kotlinx.serialization.Serializable

@Serializable
data class DeleteDigitalProductRequest(
    val digitalProductId: String,
    val businessId: String,
)
