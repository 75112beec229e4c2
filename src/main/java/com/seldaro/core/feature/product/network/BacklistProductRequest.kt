/*
 * Serializable request body carrying a product id and an Int-typed blacklist flag, defaulting to
 * empty and 0.
 */
package com.seldaro.core.feature.product.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BacklistProductRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("isBlacklisted")
    val isBlacklisted: Int = 0
)
