/*
 * Serializable packing request that pairs an id with the packed items, their weight in kilograms
 * and the package count.
 */
package com.seldaro.core.feature.fulfillment.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from decoded input fall back to these defaults, so packageCount becomes 1.
 */
@Serializable
data class PackItemsRequest(
    @SerialName("id")
    val id: String = "",
    @SerialName("items")
    val items: List<PackedItem> = emptyList(),
    @SerialName("weightKg")
    val weightKg: Double = 0.0,
    @SerialName("packageCount")
    val packageCount: Int = 1,
)
