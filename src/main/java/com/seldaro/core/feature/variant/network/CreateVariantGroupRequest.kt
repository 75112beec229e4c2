/*
 * Serializable body for creating a variant group; every field has a default, so decoding tolerates
 * missing keys.
 */
package com.seldaro.core.feature.variant.network

import kotlinx.serialization.Serializable

@Serializable
data class CreateVariantGroupRequest(
    val productId: String = "",
    val businessId: String = "",
    val name: String = "",
    val values: List<String> = emptyList(),
    val position: Int = 0
)
