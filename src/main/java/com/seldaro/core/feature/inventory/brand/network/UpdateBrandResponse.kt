package com.seldaro.core.feature.inventory.brand.network

import com.seldaro.core.feature.inventory.brand.model.Brand
import kotlinx.serialization.Serializable

/**
 * Response envelope for a brand update.
 *
 * Brand is nested inside `payload` — NOT returned as a top-level field.
 */
@Serializable
data class UpdateBrandResponse(
    val status: String = "",
    val message: String = "",
    val payload: Brand? = null
)
