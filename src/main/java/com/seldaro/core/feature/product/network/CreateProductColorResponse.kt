/*
 * Serializable status and message pair; either field takes its default when missing from decoded
 * input.
 */
package com.seldaro.core.feature.product.network

import kotlinx.serialization.Serializable

@Serializable
data class CreateProductColorResponse(
    val status: String = "",
    val message: String = ""
)
