/*
 * Serializable request body for creating a product color, where each property maps to a fixed JSON
 * key through SerialName.
 */
package com.seldaro.core.feature.inventory.color.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to empty strings, so callers may omit any of them.
 */
@Serializable
data class CreateColorRequest(
    @SerialName("name") val name: String = "",
    @SerialName("code") val code: String = "",
    @SerialName("hex") val hex: String = "",
    @SerialName("description") val description: String = "",
    @SerialName("businessId") val businessId: String = "",
    @SerialName("storeId") val storeId: String = "",
    @SerialName("userId") val userId: String = "",
)
