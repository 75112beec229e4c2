package com.seldaro.core.feature.digital.network

import com.seldaro.core.feature.digital.model.DigitalProduct
import kotlinx.serialization.Serializable

/**
 * Request to update a digital product.
 */
@Serializable
data class UpdateDigitalProductRequest(val digitalProduct: DigitalProduct)
