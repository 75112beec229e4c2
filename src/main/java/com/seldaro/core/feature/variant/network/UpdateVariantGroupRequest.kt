/*
 * Serializable payload holding a variant group's identifiers, name, value list and optional
 * position.
 */
package com.seldaro.core.feature.variant.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts missing keys, and an absent position stays
 * null.
 */
@Serializable
data class UpdateVariantGroupRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("productId")
    val productId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("name")
    val name: String = "",
    @SerialName("values")
    val values: List<String> = emptyList(),
    @SerialName("position")
    val position: Int? = null
)
