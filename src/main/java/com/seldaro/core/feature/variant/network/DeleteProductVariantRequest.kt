/*
 * Defines a kotlinx-serializable payload holding a single id string, written under key "id".
 */
package com.seldaro.core.feature.variant.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteProductVariantRequest(
    @SerialName("id")
    val id: String = ""
)
