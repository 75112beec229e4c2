/*
 * Holds a product id, a business id, variant groups and shared defaults, serialized by
 * kotlinx.serialization under the keys named in each SerialName.
 */
package com.seldaro.core.feature.variant.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates missing keys and the class can be built with
 * no arguments.
 */
@Serializable
data class BulkCreateProductVariantRequest(
    @SerialName("productId")
    val productId: String = "",
    @SerialName("businessId")
    val businessId: String = "",
    @SerialName("groups")
    val groups: List<BulkVariantGroupInput> = emptyList(),
    @SerialName("defaults")
    val defaults: BulkVariantDefaults = BulkVariantDefaults(),
)
