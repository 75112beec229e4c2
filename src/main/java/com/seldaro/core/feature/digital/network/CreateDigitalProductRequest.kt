/*
 * Serializable request body wrapping one digital product to create.
 */
package com.seldaro.core.feature.digital.network

import com.seldaro.core.feature.digital.model.DigitalProduct
import kotlinx.serialization.Serializable

@Serializable
data class CreateDigitalProductRequest(
    val digitalProduct: DigitalProduct,
)
