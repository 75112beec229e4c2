/*
 * Serializable request body that identifies a consolidation group and business and carries its
 * name, method and ownership percentages keyed by string.
 */
package com.seldaro.core.feature.accounting.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and businessId are required when decoding; the other fields take their empty defaults if
 * absent.
 */
@Serializable
data class UpdateConsolidationGroupRequest(
    @SerialName("id")
    val id: String,
    @SerialName("businessId")
    val businessId: String,
    @SerialName("name")
    val name: String = "",
    @SerialName("method")
    val method: String = "",
    @SerialName("ownershipPercentage")
    val ownershipPercentage: Map<String, Double> = emptyMap(),
)
